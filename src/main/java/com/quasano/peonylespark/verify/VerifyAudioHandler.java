/*
 * Handler for VerifyAudioActivity messages: what=0 restores the play icon and hides and zeroes the
 * length progress bar; every other code is ignored.
 */
package com.quasano.peonylespark.verify;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quasano.peonylespark.R;

class VerifyAudioHandler extends Handler {
	final VerifyAudioActivity activity;
	VerifyAudioHandler(VerifyAudioActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.previewImage.setImageResource(R.drawable.scan_audio_play_btn);
			activity.progressBar.setVisibility(View.GONE);
			activity.progressBar.setProgressNotInUiThread(0);
			break;
		default:
			break;
		}
	}
}
