package com.quasano.peonylespark.Profile;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.quasano.peonylespark.R;

/**
 * Message codes: 0 is a progress tick during playback, 2 empties the progress bar, and 3 hides the
 * star container.
 */
class PlayProgressHandler extends Handler {
	
	final UserProfileFragment fragment;
	PlayProgressHandler(UserProfileFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Ticks that arrive after isAnimating was cleared are ignored.
		if (msg.what == 0 && fragment.isAnimating) {
			if (fragment.audioPlayer != null) {

				LayoutParams params = fragment.starBar.getLayoutParams(); 
				if (fragment.audioPlayer.isPlaying()) {
					// Width follows the playback position, e.g. position 5000 × starScale 0.1 =
					// 500 px.
					params.width = (int)(fragment.audioPlayer.getCurrentPosition() * fragment.starScale);
					
				} else {
					fragment.isAnimating = false;
					// When playback has ended, the width is set to the screen width, then reset to
					// 0 before the final setLayoutParams below, so the bar ends empty.
					params.width = fragment.screenWidth;
					fragment.starBar.setLayoutParams(params);
					fragment.starIcon.setImageResource(R.drawable.start_play_default);
					params.width = 0;
					fragment.cancelTimers();
									
				}
				fragment.starBar.setLayoutParams(params);
			} else {
				// With no player, the timers are cancelled so the ticks stop.
				fragment.cancelTimers();
			}
		} else if (msg.what == 2) {
			LayoutParams params = fragment.starBar.getLayoutParams(); 
			params.width = 0;
			fragment.starBar.setLayoutParams(params);
			fragment.cancelTimers();
		} else if (msg.what == 3) {
			// hide star container
			fragment.starContainer.setVisibility(View.GONE);
		}
	}
}
