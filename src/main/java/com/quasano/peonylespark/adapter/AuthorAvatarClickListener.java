/*
 * Opens the profile screen of a feed's author when the author's avatar is tapped, passing the
 * feed's user id, nickname and avatar.
 */
package com.quasano.peonylespark.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quasano.peonylespark.Profile.UserProfileActivity;
import com.quasano.peonylespark.beans.FeedBean;

final class AuthorAvatarClickListener implements View.OnClickListener {
    final Context context;
    final FeedBean feed;

    AuthorAvatarClickListener(Context context, FeedBean feed) {
        this.context = context;
        this.feed = feed;
    }

    @Override
    public void onClick(View v) {
        // The intent uses the feed captured when the listener was made, so a recycled row needs a
        // new listener for each feed it shows.
        Intent intent = UserProfileActivity.createIntent(context, feed.userId, feed.nickname, feed.avatar);
        context.startActivity(intent);
    }
}
