/*
 * Turns the radio group's choice into the current user's HideLocation value and the fragment's
 * hide status, then saves the user.
 */
package com.quasano.peonylespark.setting;

import android.widget.RadioGroup;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;

class HideLocationChangeListener implements RadioGroup.OnCheckedChangeListener {
	final SettingsFragment fragment;

	HideLocationChangeListener(SettingsFragment settingsFragment) {
		this.fragment = settingsFragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Only the hide_from_none button gives 0; any other checked id gives 1.
		if (checkedId == R.id.hide_from_none) {
			User.getCurrent().HideLocation = 0;
			fragment.setHideStatus(0);
		}
		else {
			User.getCurrent().HideLocation = 1;
			fragment.setHideStatus(1);
		}
		User.getCurrent().save();
	}
}
