/*
 * Flips the activity's shareWechat flag on each click and gives its wechat button the matching on
 * or off background. FeedShareHandler reads this flag when it shares.
 */
package com.quasano.peonylespark.feeds;

import android.view.View;

import com.quasano.peonylespark.R;

class ShareWeiboToggleListener implements View.OnClickListener {

    final AddFeedActivity activity;

    ShareWeiboToggleListener(AddFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.shareWechat) {
            activity.shareWechat = false;
            activity.wechatButton.setBackgroundResource(R.drawable.chat_share_off);
        } else {
            activity.shareWechat = true;
            activity.wechatButton.setBackgroundResource(R.drawable.chat_share_on);
        }
    }
}
