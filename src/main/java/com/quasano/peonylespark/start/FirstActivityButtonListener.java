package com.quasano.peonylespark.start;

import android.view.View;

/**
 * Button that goes straight to the main screen through FirstActivity.enterMainScreen.
 */
class FirstActivityButtonListener implements View.OnClickListener {

	final FirstActivity activity;

	FirstActivityButtonListener(FirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.enterMainScreen();
	}
}
