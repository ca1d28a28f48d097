/*
 * Opens the comments screen for a notification's post id when its row is tapped.
 */
package com.quasano.peonylespark.adapter;

import android.content.Intent;
import android.view.View;

import com.quasano.peonylespark.beans.Noti;
import com.quasano.peonylespark.feeds.CommentsActivity;

class NotificationClickListener implements View.OnClickListener {
	final NotificationAdapter adapter;
	final Noti noti;

	NotificationClickListener(NotificationAdapter a1, Noti n1) {
		adapter = a1;
		noti = n1;
	}

	@Override
	public void onClick(View view) {
		Intent intent = CommentsActivity.newIntent(adapter.context, noti.pid, null);
		adapter.context.startActivity(intent);
		// When consumeUnread returns true, the adapter is flagged so it can refresh its rows
		// later.
		if (noti.consumeUnread()) adapter.needsRefresh = true;
	}
}
