/*
 * Appends a loading-footer row below the member list while hasMore is true and the list is
 * non-empty, as view type 1 beside the member rows' type 0. The footer's loading wheel starts
 * once, when it is inflated, and the footer is stretched to the screen width. Each bind of the
 * footer calls refreshListener, which is where the next page is requested; the context must be an
 * Activity.
 */
package com.quasano.peonylespark.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quasano.peonylespark.R;

public class LoadMoreFriendAdapter extends FriendAdapter {
	public DataRefreshListener refreshListener = null;
	
	public LoadMoreFriendAdapter(Context context, String key) {
		super(context, key);	
	}

	@Override
	public int getCount() {
		int count = super.getCount();
	    // e.g. 20 members with hasMore true give 21 rows, with the footer at position 20.
	    return (count > 0 && hasMore) ? count + 1 : count;
	}

	@Override
	public int getViewTypeCount() {
	    return 2;
	}


	@Override
	public int getItemViewType(int position) {
		if (position < super.getCount() || position <= 0)
			return 0;
		else
			return 1;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {

		if(position < super.getCount() || position <= 0) {
			return super.getView(position, view, parent);
		}
		
		if(view == null){
			view = LayoutInflater.from(context).inflate(R.layout.feed_item_load_more, parent, false);

			ImageView loadImage = (ImageView) view.findViewById(R.id.post_loading_wheel);
			loadImage.setImageResource(R.drawable.ig_loading_one);
			AnimationDrawable loadingWheel= (AnimationDrawable) loadImage.getDrawable();
			loadingWheel.start();			
			DisplayMetrics outMetrics = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
			view.getLayoutParams().width = outMetrics.widthPixels;

		    notifyRefresh();
		}
		else {
		    // A recycled footer triggers the listener again, so repeated calls must be tolerated.
		    notifyRefresh();
		}
		return view;
		
	}

	private void notifyRefresh() {
		if(refreshListener != null) {
			refreshListener.refresh();
		}
	}
}
