/*
 * Starts playback once the player is prepared, hides the dialog's loading view and resumes from
 * any saved seekPosition.
 */
package com.quasano.peonylespark.ycm.android.ads.views;

import android.media.MediaPlayer;

import com.quasano.peonylespark.ycm.android.ads.mraid2.AdLogger;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	private AdVideoDialog dialog;

	VideoPreparedListener(AdVideoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onPrepared(MediaPlayer player) {
		if (dialog.player == null)
			return;
		int width = dialog.player.getVideoWidth();
		int height = dialog.player.getVideoHeight();
		// A zero width or height means no video size is known yet, so playback does not start.
		if ((height == 0) || (width == 0))
			return;
		AdLogger.logDebug("开始播放 mSeek = " + this.dialog.seekPosition);
		player.start();
		this.dialog.loadingView.setVisibility(8);
		// The seek happens after start; a seekPosition of 12000 ms restarts playback twelve
		// seconds in.
		if (this.dialog.seekPosition > 0)
			player.seekTo(this.dialog.seekPosition);
	}
}
