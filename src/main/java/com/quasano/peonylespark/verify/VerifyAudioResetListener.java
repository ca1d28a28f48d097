/*
 * Reset button listener that returns VerifyAudioActivity to its pre-recording state with a new,
 * hidden code.
 */
package com.quasano.peonylespark.verify;

import android.view.View;

class VerifyAudioResetListener implements View.OnClickListener {
	final VerifyAudioActivity activity;
	VerifyAudioResetListener(VerifyAudioActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.reset();
	}

}
