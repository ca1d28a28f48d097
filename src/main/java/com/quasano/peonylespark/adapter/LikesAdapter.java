/*
 * Feeds an EcoGallery with round avatar images, one for each Member in a list the caller supplies
 * and can change through removeFirst and addToFront. Neither of those methods calls
 * notifyDataSetChanged, so the caller must do that after changing the list.
 */
package com.quasano.peonylespark.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quasano.peonylespark.beans.Member;
import com.quasano.peonylespark.util.CircularImage;
import com.quasano.peonylespark.util.ImageHelper;

import java.util.List;

import us.feras.ecogallery.EcoGallery;

public class LikesAdapter extends BaseAdapter {
	private Context context = null;
	private List members = null;
	private int avatarSize;
	
	public LikesAdapter(Context context, List members, int avatarSize) {
		this.context = context;
		this.members = members;
		this.avatarSize = avatarSize;
	}

	 /**
	  * Does nothing on an empty list.
	  */
	 public synchronized void removeFirst() {
		if(members.size() > 0) {
			members.remove(0);
		}
	 }
	 
	 public synchronized void addToFront(Member member) {
		members.add(0, member);
	 }
 
	@Override
	public int getCount() {
		return members.size();
	}
	@Override
	public Object getItem(int position) {
		return members.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// New views are square CircularImage views of avatarSize pixels; recycled ones are reused
		// and get only a new image.
		if(view == null) {
			ImageView newView = new CircularImage(context);
			newView.setLayoutParams(new EcoGallery.LayoutParams(avatarSize, avatarSize));			
			newView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			view = newView;
		}
		Member member = (Member) members.get(position);
		ImageHelper.displayImage(member.Avatar, (ImageView) view);
		return view;
	}
}
