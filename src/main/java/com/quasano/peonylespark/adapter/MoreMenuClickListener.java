/*
 * Opens the options for a feed when its "more" button is tapped. The handling depends on the
 * platform version.
 */
package com.quasano.peonylespark.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.quasano.peonylespark.beans.FeedBean;

final class MoreMenuClickListener implements View.OnClickListener {
    final Context context;
    final FeedBean feed;
    final View anchor;

    MoreMenuClickListener(Context context, FeedBean feed, View anchor) {
        this.context = context;
        this.feed = feed;
        this.anchor = anchor;
    }

    @Override
    public void onClick(View v) {
        // On API level 11 and later, the menu is anchored to the tapped view. Older versions use
        // the context menu with the anchor stored at construction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            FeedAdapter.showPostMenu(context, v, feed);
        } else {
            FeedAdapter.showContextMenu(context, anchor, feed);
        }
    }
}
