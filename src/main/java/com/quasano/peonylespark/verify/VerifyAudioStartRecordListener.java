/*
 * When recording starts, draws a new five-digit code and shows it, so the code read aloud is the
 * one submitAudio later sends.
 */
package com.quasano.peonylespark.verify;

import com.quasano.peonylespark.util.RecordButton.OnStartRecordListener;

class VerifyAudioStartRecordListener implements OnStartRecordListener {

	final VerifyAudioActivity activity;
	VerifyAudioStartRecordListener(VerifyAudioActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void OnStartRecord() {
		activity.generateCode();
		activity.showCode(activity.codeDigits, true);

	}

}
