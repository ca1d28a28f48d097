/*
 * Empties the notification fragment's adapter whenever the confirmation dialog calls this
 * listener, whichever button it is attached to; if there is no adapter, nothing happens.
 */
package com.quasano.peonylespark.friends;

import android.content.DialogInterface;

class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
	final ConfirmDialogRunnable owner;
	ConfirmDialogClickListener(ConfirmDialogRunnable owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(owner.fragment.adapter != null) {
			owner.fragment.adapter.clearAll();
		}
	}
}
