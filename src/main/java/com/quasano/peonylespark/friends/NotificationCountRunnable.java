/*
 * Copies the visit and follow counts from the shared NotificationBean onto tab strip badges 0 and
 * 1, which line up with the "viewed" and "fans_view" tabs; it does nothing until the tab strip
 * exists.
 */
package com.quasano.peonylespark.friends;

import com.quasano.peonylespark.beans.NotificationBean;

class NotificationCountRunnable implements Runnable {
	final FriendsMainFragment fragment;

	NotificationCountRunnable(FriendsMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if(fragment.tabStrip != null) {
			fragment.tabStrip.setBadgeCount(NotificationBean.getInstance().VisitCnt, 0);
			fragment.tabStrip.setBadgeCount(NotificationBean.getInstance().FollowCnt, 1);
		}
	}
}
