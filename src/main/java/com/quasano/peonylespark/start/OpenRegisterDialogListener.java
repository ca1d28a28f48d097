/*
 * Dialog button handler that first closes the dialog and then opens the Register screen through
 * FirstActivity.openActivity.
 */
package com.quasano.peonylespark.start;

import android.content.DialogInterface;

class OpenRegisterDialogListener implements DialogInterface.OnClickListener {

	final FirstActivity activity;
	
	OpenRegisterDialogListener(FirstActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.openActivity(Register.class);
	}
}
