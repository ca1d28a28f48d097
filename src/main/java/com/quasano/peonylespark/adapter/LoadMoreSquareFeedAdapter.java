/*
 * Adds a full-width footer to SquareFeedAdapter as view type 2 and calls refreshListener every
 * time the footer is bound, so the next page can be fetched. Unlike the other load-more adapters
 * it has no loading wheel, and it needs more than one item before the footer appears. The context
 * must be an Activity.
 */
package com.quasano.peonylespark.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quasano.peonylespark.R;

public class LoadMoreSquareFeedAdapter extends SquareFeedAdapter {	
	public DataRefreshListener refreshListener = null;
	public boolean hasMore = true;
	
	public LoadMoreSquareFeedAdapter(Context context) {
		super(context);		
	}

	@Override
	public int getCount() {
		int count = super.getCount();
	    // e.g. 5 items give 6 rows, with the footer at position 5; a single item shows no footer.
	    return (count > 1 && hasMore) ? count + 1 : count;
	}

	@Override
	public int getViewTypeCount() {
	    return 3;
	}

	@Override
	public int getItemViewType(int position) {
		if (position < super.getCount() || position <= 0)
			return super.getItemViewType(position);
		else
			return 2;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {

		// Positions 0 and 1 always go to the parent's view, a wider guard than getItemViewType's
		// position 0.
		if(position < super.getCount() || position <= 1) {
			return super.getView(position, view, parent);
		}
		
		if(view == null){
			    
			view = LayoutInflater.from(context).inflate(R.layout.feed_item_load_more, parent, false);
			DisplayMetrics outMetrics = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
			view.getLayoutParams().width = outMetrics.widthPixels;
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
