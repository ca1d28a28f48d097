/*
 * Starts the notification settings screen from the settings fragment's host activity whenever its
 * view is clicked; no extras are passed.
 */
package com.quasano.peonylespark.setting;

import android.content.Intent;
import android.view.View;

class NotificationSettingClickListener implements View.OnClickListener {
	final SettingsFragment fragment;

	NotificationSettingClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.getSherlockActivity(), NotificationSettingActivity.class));
	}
}
