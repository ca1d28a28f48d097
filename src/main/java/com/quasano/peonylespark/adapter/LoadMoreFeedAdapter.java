/*
 * Appends one footer row to the feed list that shows a spinning loading wheel and, every time it
 * is bound, asks refreshListener to fetch the next page. getCount adds the footer only while the
 * list is non-empty and hasMorePosts is true, and getItemViewType gives it type 2 alongside
 * FeedAdapter's 0 and 1. The context must be an Activity, because the footer reads the window's
 * display width.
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
import com.quasano.peonylespark.beans.FeedBean;
import com.quasano.peonylespark.util.ImageHelper;

public class LoadMoreFeedAdapter extends FeedAdapter {
	public DataRefreshListener refreshListener = null;
	
	public LoadMoreFeedAdapter(Context context, String key, String keyword) {
		super(context, key, keyword);		
	}

	@Override
	public int getCount() {
		int count = super.getCount();
	    // e.g. 10 feeds with hasMorePosts true give 11 rows, with the footer at position 10; an
	    // empty list gives 0 rows.
	    return (count > 0 && hasMorePosts.booleanValue()) ? count + 1 : count;
	}

	@Override
	public int getViewTypeCount() {
	    return 3;
	}


	@Override
	public int getItemViewType(int position) {
		// Position 0 stays with the feed types even when the list is empty; getItem then returns
		// null and type 2 is used.
		if (position < super.getCount() || position <= 0) {
			FeedBean feed = (FeedBean) getItem(position);
			if (feed == null)
				return 2;
			return ImageHelper.isValid(feed.pic) ? 1 : 0;
		}
		else
			return 2;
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
		    // The listener fires on every bind of the footer, recycled ones included, so it has to
		    // ignore calls while a load is already running.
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
