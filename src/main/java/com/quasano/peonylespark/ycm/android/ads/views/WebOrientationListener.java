/*
 * Watches device rotation for the ad web view. When the configured orientation differs from the
 * view's cached one, it records the new value and notifies the view; the rotation angle itself is
 * ignored.
 */
package com.quasano.peonylespark.ycm.android.ads.views;

import android.content.Context;
import android.view.OrientationEventListener;

final class WebOrientationListener extends OrientationEventListener {
	private AdWebView webView;

	WebOrientationListener(AdWebView webView, Context context) {
		super(context);
		this.webView = webView;
	}

	@Override
	public final void onOrientationChanged(int degrees) {
		int orientation = this.webView.context.getResources().getConfiguration().orientation;
		if (orientation != this.webView.orientation)
			synchronized (this) {
				this.webView.orientation = orientation;
				this.webView.notifyOrientationChanged(orientation);
			}
	}
}
