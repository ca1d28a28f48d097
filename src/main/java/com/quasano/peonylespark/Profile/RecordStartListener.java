package com.quasano.peonylespark.Profile;

import android.view.View;

import com.quasano.peonylespark.util.RecordButton.OnStartRecordListener;

class RecordStartListener implements OnStartRecordListener {
	final UserProfileFragment fragment;

	RecordStartListener(UserProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void OnStartRecord() {
		// Clearing isAnimating first means any pending progress ticks are ignored once message 2
		// empties the bar.
		fragment.isAnimating = false;
		fragment.voiceIcon.setVisibility(View.GONE);
		if (fragment.audioPlayer != null) {
			
			fragment.audioPlayer.stopPlay();
			fragment.audioPlayer.dispose();
		}
		
		fragment.handler.sendEmptyMessage(2);

	}
}
