/*
 * Opens the profile screen of a feed's author when the author's name area is tapped, passing the
 * feed's user id, nickname and avatar.
 */
package com.quasano.peonylespark.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quasano.peonylespark.Profile.UserProfileActivity;
import com.quasano.peonylespark.beans.FeedBean;

final class AuthorProfileClickListener implements View.OnClickListener {
    final Context context;
    final FeedBean feed;

    AuthorProfileClickListener(Context context, FeedBean feed) {
        this.context = context;
        this.feed = feed;
    }

    @Override
    public void onClick(View v) {
        // The feed is fixed when the listener is made, so a row must bind a fresh listener
        // whenever it shows another feed.
        Intent intent = UserProfileActivity.createIntent(context, feed.userId, feed.nickname, feed.avatar);
        context.startActivity(intent);
    }
}
