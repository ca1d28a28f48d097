/*
 * Ties the video dialog's player to its surface. A new surface prepares the player unless it is
 * already playing. Losing the surface during playback stores the position and stops the player, so
 * VideoPreparedListener can resume from there.
 */
package com.quasano.peonylespark.ycm.android.ads.views;

import android.view.SurfaceHolder;

final class VideoSurfaceCallback implements SurfaceHolder.Callback {
	private AdVideoDialog dialog;

	VideoSurfaceCallback(AdVideoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder,
			int format, int width, int height) {
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		if (this.dialog.player == null || this.dialog.player.isPlaying())
			return;
		this.dialog.preparePlayer(holder);
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		if (dialog.player == null || !dialog.player.isPlaying())
			return;
		dialog.seekPosition = dialog.player.getCurrentPosition();
		dialog.player.stop();
	}
}
