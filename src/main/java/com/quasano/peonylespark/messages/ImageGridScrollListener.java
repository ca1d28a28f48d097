/*
 * Pauses the fragment's image loader while the grid flings, unless Utils allows loading during
 * flings, and resumes it on any other scroll state. onScroll does nothing.
 */
package com.quasano.peonylespark.messages;

import android.widget.AbsListView;

import com.quasano.peonylespark.messages.util.Utils;

class ImageGridScrollListener implements AbsListView.OnScrollListener {
	final ImageGridFragment fragment;
	
	ImageGridScrollListener(ImageGridFragment fragment) {
		this.fragment = fragment;
	}
	
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
	  
	public void onScrollStateChanged(AbsListView view, int state) {
		if (state == SCROLL_STATE_FLING) {
			if (! Utils.canLoadWhileFlinging()) {
				this.fragment.imageLoader.setPauseWork(true);
			}
		}
		else {
			this.fragment.imageLoader.setPauseWork(false);
		}
	}
}
