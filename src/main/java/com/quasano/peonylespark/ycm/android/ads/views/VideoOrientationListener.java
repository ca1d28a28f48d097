/*
 * Watches device rotation for the video dialog. When the configured orientation differs from the
 * one the dialog has cached, it records the new value and tells the dialog.
 */
package com.quasano.peonylespark.ycm.android.ads.views;

import android.content.Context;
import android.view.OrientationEventListener;

final class VideoOrientationListener extends OrientationEventListener {
	private AdVideoDialog dialog;

	VideoOrientationListener(AdVideoDialog dialog,
			Context context) {
		super(context);
		this.dialog = dialog;
	}

	@Override
	public final void onOrientationChanged(int degrees) {
		// The angle is ignored; only a change in the configuration orientation triggers the
		// update.
		int orientation = this.dialog.context.getResources().getConfiguration().orientation;
		if (orientation != this.dialog.orientation)
			synchronized (this) {
				this.dialog.orientation = orientation;
				this.dialog.notifyOrientationChanged(orientation);
			}
	}
}
