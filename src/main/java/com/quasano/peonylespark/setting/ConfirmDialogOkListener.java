/*
 * Reacts to the OK button of the close account confirmation by deactivating the account through
 * the parent listener's activity.
 */
package com.quasano.peonylespark.setting;

import android.content.DialogInterface;

class ConfirmDialogOkListener implements DialogInterface.OnClickListener {
	final CloseAccountConfirmClickListener parent;

	ConfirmDialogOkListener(CloseAccountConfirmClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.deactivate();
	}
}
