/*
 * Opens the share sheet for a feed, with text, a link and the feed's picture. Without a feed, it
 * shares the link from the app's resources, empty text and no picture.
 */
package com.quasano.peonylespark.adapter;

import android.content.Context;
import android.view.View;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.FeedBean;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.UIHelper;

final class ShareClickListener implements View.OnClickListener {

    final Context context;
    final FeedBean feed;

    ShareClickListener(Context context, FeedBean feed) {
        this.context = context;
        this.feed = feed;
    }

    @Override
    public void onClick(View v) {
        String shareLink = context.getString(R.string.share_link);
        if (feed != null) {
            // Builds the link from the client's base url, then "p/", then the feed id. For
            // example, a base of B and an id of 42 give "B/p/42" when B ends in a slash.
            shareLink = String.format("%sp/%s", HttpClient.BasicURl, feed.feedId);
        }
        // Content over 81 characters is cut to 81 plus "...", at most 84; null content or no feed gives empty text.
        String shortText = feed == null || feed.content == null ? "" : feed.content.length() > 81 ?
                feed.content.substring(0, 81) + "..." : feed.content;
        // The link is appended directly to the text with no separator, and is also passed as its
        // own argument.
        UIHelper.showShare(context, shortText + shareLink, shareLink, feed != null ? feed.pic : null);
    }

}
