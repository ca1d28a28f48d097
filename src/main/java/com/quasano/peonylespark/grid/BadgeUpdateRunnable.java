/*
 * Refreshes three badge views on a FirstPage from the NotificationBean counters: messages, feeds
 * plus posts, and the unread total. Each badge shows its count when it is above zero and is hidden
 * otherwise, and nothing happens while the page has no badges array.
 */
package com.quasano.peonylespark.grid;

import com.quasano.peonylespark.beans.NotificationBean;

class BadgeUpdateRunnable implements Runnable {
	final FirstPage page;

	BadgeUpdateRunnable(FirstPage parent) {
		page = parent;
	}

	@Override
	public void run() {
		if(page.badges != null) {
			if(NotificationBean.getInstance().MessageCnt > 0) {
				page.badges[0].setText(String.valueOf(NotificationBean.getInstance().MessageCnt));
				page.badges[0].show();
			} else {
				page.badges[0].hide();
			}
			
			// For example 2 feeds and 3 posts show 5 on the second badge.
			int feeds = NotificationBean.getInstance().FeedsCnt + NotificationBean.getInstance().PostsCnt;

			if(feeds > 0) {
				
				page.badges[1].setText(String.valueOf(feeds));
				page.badges[1].show();
			} else {
				page.badges[1].hide();
			}
			
			if(NotificationBean.getInstance().getUnreadTotal() > 0) {
				page.badges[2].setText(String.valueOf(NotificationBean.getInstance().getUnreadTotal()));
				page.badges[2].show();
			} else {
				page.badges[2].hide();
			}
		}
	}
}
