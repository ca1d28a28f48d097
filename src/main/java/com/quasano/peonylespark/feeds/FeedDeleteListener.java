/*
 * Dialog button listener that deletes one feed post. On click it asks FeedAdapter to delete the
 * post by its feedId, using the activity as context, and then dismisses the dialog.
 */
package com.quasano.peonylespark.feeds;

import android.content.DialogInterface;

import com.quasano.peonylespark.adapter.FeedAdapter;
import com.quasano.peonylespark.beans.FeedBean;

class FeedDeleteListener implements DialogInterface.OnClickListener {
    final BaseFeedsActivity activity;
    final FeedBean feed;

    FeedDeleteListener(BaseFeedsActivity activity, FeedBean feed) {
        this.activity = activity;
        this.feed = feed;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FeedAdapter.deletePost(this.feed.feedId, this.activity);
        dialog.dismiss();
    }
}
