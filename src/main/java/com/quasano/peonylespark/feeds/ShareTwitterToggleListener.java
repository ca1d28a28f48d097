/*
 * Flips the activity's shareWeibo flag on each click and gives its weibo button the matching
 * enabled or disabled background. FeedShareHandler reads this flag when it shares.
 */
package com.quasano.peonylespark.feeds;

import android.view.View;

import com.quasano.peonylespark.R;

class ShareTwitterToggleListener implements View.OnClickListener {

    final AddFeedActivity activity;

    ShareTwitterToggleListener(AddFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.shareWeibo) {
            activity.shareWeibo = false;
            activity.weiboButton.setBackgroundResource(R.drawable.twitter_disabled);
        } else {
            activity.shareWeibo = true;
            activity.weiboButton.setBackgroundResource(R.drawable.twitter_enabled);
        }
    }
}
