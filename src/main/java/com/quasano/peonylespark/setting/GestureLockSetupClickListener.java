/*
 * Opens the gesture lock setup activity from the settings fragment's host activity when its view
 * is clicked, passing no extras.
 */
package com.quasano.peonylespark.setting;

import android.content.Intent;
import android.view.View;

import com.gusturelock.LockSetupActivity;

class GestureLockSetupClickListener implements View.OnClickListener {
	final SettingsFragment fragment;

	GestureLockSetupClickListener(SettingsFragment settingsFragment) {
		this.fragment = settingsFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.getSherlockActivity(), LockSetupActivity.class));
	}
}
