/*
 * Click listener that cancels its dialog for every button, ignoring the which argument.
 */
package com.quasano.peonylespark.util;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	    dialog.cancel();
	}

}
