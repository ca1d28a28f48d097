/*
 * Clears the saved gesture lock pattern through a static LockActivity call when its view is
 * clicked, without opening any screen.
 */
package com.quasano.peonylespark.setting;

import android.view.View;

import com.gusturelock.LockActivity;

class GestureLockClearClickListener implements View.OnClickListener {
	final SettingsFragment fragment;

	GestureLockClearClickListener(SettingsFragment settingsFragment) {
		this.fragment = settingsFragment;
	}

	@Override
	public void onClick(View v) {
		LockActivity.clearPattern();
	}
}
