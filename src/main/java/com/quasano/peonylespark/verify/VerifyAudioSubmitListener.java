/*
 * Submit button listener that passes the activity's stored recording path and length in seconds to
 * submitAudio for validation and upload.
 */
package com.quasano.peonylespark.verify;

import android.view.View;

class VerifyAudioSubmitListener implements View.OnClickListener {

	final VerifyAudioActivity activity;
	VerifyAudioSubmitListener(VerifyAudioActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.submitAudio(activity.audioPath, activity.audioSeconds);		
	}

}
