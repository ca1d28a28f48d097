/*
 * Opens the comments screen for a feed when its comments area is tapped, with the same intent the
 * comments button builds.
 */
package com.quasano.peonylespark.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quasano.peonylespark.beans.FeedBean;
import com.quasano.peonylespark.feeds.CommentsActivity;

final class CommentsClickListener implements View.OnClickListener {
    final Context context;
    final FeedBean feed;

    CommentsClickListener(Context context, FeedBean feed) {
        this.context = context;
        this.feed = feed;
    }

    @Override
    public void onClick(View v) {
        // To view everything about this feed
        // Comments view click

        Intent intent = CommentsActivity.newIntent( context, feed.feedId, feed);
        // Starts the activity from the context captured at construction, which is normally the
        // hosting screen.
        context.startActivity(intent);
    }
}
