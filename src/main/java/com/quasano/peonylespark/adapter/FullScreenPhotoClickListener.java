/*
 * Opens a feed's photo full screen when it is tapped, together with the author's id and nickname.
 */
package com.quasano.peonylespark.adapter;

import android.content.Context;
import android.view.View;

import com.quasano.peonylespark.Profile.FullScreenPhotoActivity;
import com.quasano.peonylespark.beans.FeedBean;
import com.quasano.peonylespark.util.ImageHelper;

final class FullScreenPhotoClickListener implements View.OnClickListener {
    final Context context;
    final FeedBean feed;

    FullScreenPhotoClickListener(Context context, FeedBean feed) {
        this.context = context;
        this.feed = feed;
    }

    @Override
    public void onClick(View v) {
        // Uses picNew when ImageHelper accepts it as valid and otherwise falls back to pic, so a
        // feed without a new picture still opens its original one.
        context.startActivity(FullScreenPhotoActivity.createIntent(context,ImageHelper.isValid(feed.picNew) ? feed.picNew : feed.pic, feed.userId, feed.nickname));
    }
}
