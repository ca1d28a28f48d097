/*
 * Flips the activity's shareWeibo flag on each click and gives its weibo button the matching on or
 * off background. FeedShareHandler reads this flag when it shares.
 */
package com.quasano.peonylespark.feeds;

import android.view.View;

import com.quasano.peonylespark.R;

class ShareTwitterOptionToggleListener implements View.OnClickListener {

    final AddFeedActivity activity;

    ShareTwitterOptionToggleListener(AddFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.shareWeibo) {
            activity.shareWeibo = false;
            activity.weiboButton.setBackgroundResource(R.drawable.chat_facebook_off);
        } else {
            activity.shareWeibo = true;
            activity.weiboButton.setBackgroundResource(R.drawable.chat_facebook_on);
        }
    }
}
