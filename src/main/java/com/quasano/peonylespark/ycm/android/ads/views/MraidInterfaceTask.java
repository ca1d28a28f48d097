/*
 * Runnable that runs the pending action of the MRAID interface belonging to the host's ad web
 * view.
 */
package com.quasano.peonylespark.ycm.android.ads.views;

final class MraidInterfaceTask implements Runnable {
	private ViewClient host;

	MraidInterfaceTask(ViewClient redHost) {
		this.host = redHost;
	}

	@Override
	public final void run() {
		this.host.adWebView.getMraidInterface().runPendingAction();
	}
}
