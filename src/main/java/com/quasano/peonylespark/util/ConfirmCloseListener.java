/*
 * Dialog click listener that cancels its dialog on any button press, ignoring which button.
 */
package com.quasano.peonylespark.util;

import android.content.DialogInterface;

final class ConfirmCloseListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	    dialog.cancel();
	}

}
