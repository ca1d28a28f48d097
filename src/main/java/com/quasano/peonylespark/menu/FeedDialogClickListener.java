/*
 * Flags the given feed item through FeedAdapter.flag and then closes the dialog, whichever button
 * index was clicked.
 */
package com.quasano.peonylespark.menu;

import android.content.DialogInterface;

import com.quasano.peonylespark.adapter.FeedAdapter;
import com.quasano.peonylespark.beans.FeedBean;

 class FeedDialogClickListener implements android.content.DialogInterface.OnClickListener {
	
	final ResponsiveUIActivity activity;
	final FeedBean feedItem;
	
	FeedDialogClickListener(ResponsiveUIActivity activity, FeedBean feedItem){
		this.activity = activity;
		this.feedItem = feedItem;
	}

		@Override
		public void onClick(DialogInterface dialog, int which) {   
	            FeedAdapter.flag(feedItem.feedId, activity);
	            dialog.dismiss();
		}
	}
