/*
 * Lists tag rows with their names and counts, and shows a checked or unchecked icon depending on
 * whether the current user has that tag. The tag list and the last keyword are static, so all
 * instances share them. addTag appends for every instance, and a new adapter starts with the
 * keyword most recently set through setKeyword.
 */
package com.quasano.peonylespark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.TagRow;
import com.quasano.peonylespark.beans.User;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends DirtyBaseAdapter {

	private Context context;
	/**
	 * Shared by every instance; getTags hands out this same list, so callers can change it
	 * directly.
	 */
	private static List tags = new ArrayList();
	
	private static String sharedKeyword = null;
	private String keyword = null;
	
	public TagAdapter(Context context) {
		this.context = context;
		this.keyword = sharedKeyword;
	}

	public synchronized void addTag(TagRow t) {
		tags.add(t);
	}

	public void setKeyword(String key) {
		// Sets both this adapter's keyword and the shared one that later adapters start from.
		this.keyword = key;
		this.sharedKeyword = key;
	}
	
	public List getTags() {
		return tags;
	}
	
	public String getKeyword() {
		return keyword;
	}
	
	@Override
	public int getCount() {
		return tags.size();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions, negative or too large, give null.
		if (tags != null && position >= 0 && position < tags.size()) {
			return tags.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		
		// Inflates only when no recycled view is given.
		if (v == null) {
			LayoutInflater i = LayoutInflater.from(context);
			v = i.inflate(2130903198, null);
		}

		TagRow tag = (TagRow) getItem(position);
				
		TextView tagName = (TextView) v.findViewById(R.id.tagName);
		tagName.setText("#" + tag.tagName);
		
		TextView tagCount = (TextView) v.findViewById(R.id.tagCount);
		tagCount.setText(String.valueOf(tag.tagCount));
		
		ImageView unchecked = (ImageView) v.findViewById(R.id.unchecked);
		ImageView checked = (ImageView) v.findViewById(R.id.checked);
		
		// Shows the checked icon when the current user holds this tag; only one of the two icons
		// is visible at a time.
		if (User.getCurrent().hasTag(tag.tagName, 0)) {
			checked.setVisibility(View.VISIBLE);
			unchecked.setVisibility(View.INVISIBLE);
		} else {
			checked.setVisibility(View.INVISIBLE);
			unchecked.setVisibility(View.VISIBLE);
		}
		
		return v;
	}

}
