/*
 * Click handler that shows the password_options strings in a ListSelection dialog titled with the
 * forgot-password text. The choice is handled by LogonOptionItemClickListener, which reaches the
 * Logon activity through this listener's activity field.
 */
package com.quasano.peonylespark.start;

import android.view.View;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.ListSelection;

class LogonOptionsClickListener implements View.OnClickListener {

	final Logon activity;

	LogonOptionsClickListener(Logon activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// The order of this array must match the item listener, which treats position 1
		// differently from all others.
		String[] mSingleChoiceItems = activity.getResources().getStringArray(R.array.password_options);

		ListSelection item = new ListSelection(activity.getString(R.string.logon_forgot_password), mSingleChoiceItems, activity,
				new LogonOptionItemClickListener(this));
		item.show();
	}
}
