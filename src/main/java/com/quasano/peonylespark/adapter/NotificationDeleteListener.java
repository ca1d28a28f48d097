/*
 * Confirm-button handler that removes, through its adapter, the notification held by the
 * long-click listener that created it.
 */
package com.quasano.peonylespark.adapter;

import android.content.DialogInterface;

class NotificationDeleteListener implements DialogInterface.OnClickListener {

	final NotificationLongClickListener owner;

	NotificationDeleteListener(NotificationLongClickListener nl1) {
		owner = nl1;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.adapter.removeNoti(owner.noti);
	}
}
