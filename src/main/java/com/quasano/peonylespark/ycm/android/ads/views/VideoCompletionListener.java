/*
 * Logs and dismisses the video dialog when the media player finishes playback, so the dialog
 * closes itself when the video ends.
 */
package com.quasano.peonylespark.ycm.android.ads.views;

import android.media.MediaPlayer;

import com.quasano.peonylespark.ycm.android.ads.mraid2.AdLogger;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
	private AdVideoDialog dialog;

	VideoCompletionListener(AdVideoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onCompletion(MediaPlayer player) {
		AdLogger.logDebug("onCompletion");
		this.dialog.dismiss();
	}
}
