/*
 * Delayed task from BaseFriendFragment.scheduleLoad that refreshes only when something is new. The
 * "viewed" list refreshes when VisitCnt is above zero and "fans_view" when FollowCnt is; other
 * urls do nothing.
 */
package com.quasano.peonylespark.friends;

import com.quasano.peonylespark.beans.NotificationBean;

class ReloadRunnable implements Runnable {
    final BaseFriendFragment fragment;

    ReloadRunnable(BaseFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.adapter != null) {
            if ((this.fragment.url.equalsIgnoreCase("viewed")) && (NotificationBean.getInstance().VisitCnt > 0))
                this.fragment.refreshIfIdle();
            if ((this.fragment.url.equalsIgnoreCase("fans_view")) && (NotificationBean.getInstance().FollowCnt > 0))
                this.fragment.refreshIfIdle();
        }
    }
}
