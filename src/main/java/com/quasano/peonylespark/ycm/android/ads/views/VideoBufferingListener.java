/*
 * Buffering listener for the video dialog that ignores progress updates; its constructor keeps no
 * reference to the dialog.
 */
package com.quasano.peonylespark.ycm.android.ads.views;

import android.media.MediaPlayer;

final class VideoBufferingListener implements MediaPlayer.OnBufferingUpdateListener {

	VideoBufferingListener(AdVideoDialog dialog) {
	}

	@Override
	public final void onBufferingUpdate(MediaPlayer player,
			int percent) {
	}
}
