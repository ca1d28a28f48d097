/*
 * Opens the comments screen for a feed when its comments button is tapped.
 */
package com.quasano.peonylespark.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quasano.peonylespark.beans.FeedBean;
import com.quasano.peonylespark.feeds.CommentsActivity;

final class CommentsButtonClickListener implements View.OnClickListener {
    final Context context;
    final FeedBean feed;

    CommentsButtonClickListener(Context context, FeedBean feed) {
        this.context = context;
        this.feed = feed;
    }

    @Override
    public void onClick(View v) {
        // Passes both the feed id and the whole feed object, so the screen has the post's data as
        // well as its key.
        Intent intent = CommentsActivity.newIntent(context, feed.feedId, feed);
        context.startActivity(intent);
    }
}
