/*
 * Dialog button handler that ends the app: it first finishes the given FirstActivity, then stops
 * the whole process with System.exit(0).
 */
package com.quasano.peonylespark.start;

import android.content.DialogInterface;

class ExitAppDialogListener implements DialogInterface.OnClickListener {

	final FirstActivity activity;
	
	ExitAppDialogListener(FirstActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
		System.exit(0);
	}
}
