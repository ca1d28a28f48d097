/*
 * Handles recordings that the record button rejects as too short: logs the duration and resets the
 * screen, which draws a new hidden code.
 */
package com.quasano.peonylespark.verify;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.util.RecordButton.OnTooShortListener;

class VerifyAudioTooShortListener implements OnTooShortListener {
	final VerifyAudioActivity activity;
	VerifyAudioTooShortListener(VerifyAudioActivity activity) {
		this.activity = activity;
	}
	@Override
	public void OnTooShort(long duration) {
		Log.e("___________________" + duration);
		activity.reset();

	}

}
