package com.quasano.peonylespark.start;

import android.view.View;

/**
 * The sign-up button: opens the Register screen through FirstActivity.openActivity.
 */
class FirstActivityButtonListener implements View.OnClickListener {

	final FirstActivity activity;

	FirstActivityButtonListener(FirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openActivity(Register.class);
	}
}
