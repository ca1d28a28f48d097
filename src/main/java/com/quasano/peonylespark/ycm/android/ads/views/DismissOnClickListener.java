/*
 * Closes the given video dialog when the clicked view is tapped, and does nothing if the dialog is
 * already hidden.
 */
package com.quasano.peonylespark.ycm.android.ads.views;

import android.view.View;

final class DismissOnClickListener implements View.OnClickListener {
	private AdVideoDialog dialog;

	DismissOnClickListener(AdVideoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		if (!this.dialog.isShowing())
			return;
		this.dialog.dismiss();
	}
}
