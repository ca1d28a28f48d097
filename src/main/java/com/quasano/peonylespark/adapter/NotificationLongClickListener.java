/*
 * Asks for confirmation on a long press; once the user confirms, NotificationDeleteListener
 * removes this notification.
 */
package com.quasano.peonylespark.adapter;

import android.view.View;

import com.quasano.peonylespark.beans.Noti;
import com.quasano.peonylespark.util.UIHelper;

class NotificationLongClickListener implements View.OnLongClickListener {
	final NotificationAdapter adapter;
	final Noti noti;

	NotificationLongClickListener(NotificationAdapter a1, Noti n1) {
		adapter = a1;
		noti = n1;
	}

	// 长按进行删除处理
	@Override
	public boolean onLongClick(View view) {
		// 显示confirm dialog
		UIHelper.showConfirmDialog(adapter.context, adapter.context.getString(2131231297), new NotificationDeleteListener(this));	
		// Returning false leaves the long press unconsumed by this listener.
		return false;
	}
}
