/*
 * Logs and dismisses the video dialog on any media player error.
 */
package com.quasano.peonylespark.ycm.android.ads.views;

import android.media.MediaPlayer;

import com.quasano.peonylespark.ycm.android.ads.mraid2.AdLogger;

final class VideoErrorListener implements MediaPlayer.OnErrorListener {
	private AdVideoDialog dialog;

	VideoErrorListener(AdVideoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final boolean onError(MediaPlayer player, int what,
			int extra) {
		AdLogger.logDebug("AdVideoDialogPlayer onError");
		this.dialog.dismiss();
		// Returning true marks the error as handled, so the player does not also call its
		// completion listener.
		return true;
	}
}
