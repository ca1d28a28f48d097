/*
 * Appends a full-width footer row to TagAdapter's list while hasMore is true and the list is not
 * empty, giving it view type 1. Each bind of the footer calls refreshListener, which is the hook
 * for requesting the next page of tags. The footer has no loading wheel.
 */
package com.quasano.peonylespark.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quasano.peonylespark.R;

public class LoadMoreTagAdapter extends TagAdapter {
	public DataRefreshListener refreshListener = null;
	/**
	 * Kept here for inflating the footer and for the Activity cast in getView, so the Context
	 * passed in must be an Activity.
	 */
	private Context context = null;
	public boolean hasMore = true;
	
	public LoadMoreTagAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		int count = super.getCount();
	    // e.g. 8 tags give 9 rows, with the footer at position 8.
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
			DisplayMetrics metrics = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
			view.getLayoutParams().width = metrics.widthPixels;
		    notifyRefresh();
		}
		else {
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
