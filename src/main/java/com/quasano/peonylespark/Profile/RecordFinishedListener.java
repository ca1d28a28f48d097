package com.quasano.peonylespark.Profile;

import android.view.View;

import com.quasano.peonylespark.util.RecordButton.OnFinishedRecordListener;

class RecordFinishedListener implements OnFinishedRecordListener {
	final UserProfileFragment fragment;

	RecordFinishedListener(UserProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFinishedRecord(String filePath, int recordTime) {
		// Integer division truncates, so 4700 ms is uploaded as 4, and anything under 1000 ms as
		// 0.
		fragment.voiceIcon.setVisibility(View.VISIBLE);
		// recordTime is in milliseconds, the upload takes seconds
		fragment.uploadVoice(filePath, recordTime / 1000);

	}
}
