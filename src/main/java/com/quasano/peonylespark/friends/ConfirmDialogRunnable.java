/*
 * Shows a confirmation dialog on the fragment's activity with the confirm message, and hands it a
 * listener holding this runnable so the listener can reach the fragment's adapter.
 */
package com.quasano.peonylespark.friends;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.UIHelper;

class ConfirmDialogRunnable implements Runnable {
	final NotificationListFragment fragment;
	ConfirmDialogRunnable(NotificationListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void run() {
		UIHelper.showConfirmDialog(fragment.getSherlockActivity(), R.string.rs_confirm_dialog_message, new ConfirmDialogClickListener(this));
	}
}
