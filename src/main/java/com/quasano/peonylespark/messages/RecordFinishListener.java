/*
 * Forwards a finished voice recording to the activity, dividing recordTime by 1000 with integer
 * division, so 2999 becomes 2 and anything under 1000 becomes 0.
 */
package com.quasano.peonylespark.messages;

import com.quasano.peonylespark.util.RecordButton;

class RecordFinishListener implements RecordButton.OnFinishedRecordListener {
	final MessageActivity activity;
	
	RecordFinishListener(MessageActivity activity) {
		this.activity = activity;
	}
	
	public void onFinishedRecord(String path, int recordTime) {
		this.activity.sendVoice(path, recordTime / 1000);
	}
}
