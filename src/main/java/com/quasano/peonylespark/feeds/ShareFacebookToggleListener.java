/*
 * Flips the activity's shareWechat flag on each click and gives its wechat button the matching
 * enabled or disabled background. FeedShareHandler reads this flag when it shares.
 */
package com.quasano.peonylespark.feeds;

import android.view.View;

import com.quasano.peonylespark.R;

class ShareFacebookToggleListener implements View.OnClickListener {

    final AddFeedActivity activity;

    ShareFacebookToggleListener(AddFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.shareWechat) {
            activity.shareWechat = false;
            activity.wechatButton.setBackgroundResource(R.drawable.wechat_disabled);
        } else {
            activity.shareWechat = true;
            activity.wechatButton.setBackgroundResource(R.drawable.wechat_enabled);
        }
    }
}
