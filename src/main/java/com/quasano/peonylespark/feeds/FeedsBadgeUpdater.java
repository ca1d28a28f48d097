/*
 * Sets the feeds badge count from NotificationBean on tab index 2 of the main fragment's tab
 * strip. It does nothing while the strip is null.
 */
package com.quasano.peonylespark.feeds;

import com.quasano.peonylespark.beans.NotificationBean;

class FeedsBadgeUpdater implements Runnable {

    final FeedsMainFragment fragment;

    FeedsBadgeUpdater(FeedsMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.tabStrip != null) {
            fragment.tabStrip.setBadgeCount(NotificationBean.getInstance().FeedsCnt, 2);
        }
    }
};
