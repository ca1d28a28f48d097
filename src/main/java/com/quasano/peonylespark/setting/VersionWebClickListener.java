/*
 * Opens the version history page in the in-app web reader, appending the current user's id and the
 * app version name as query parameters.
 */
package com.quasano.peonylespark.setting;

import android.view.View;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.messages.WebReadActivity;
import com.quasano.peonylespark.util.HttpClient;

class VersionWebClickListener implements View.OnClickListener {
	final SettingsFragment fragment;

	VersionWebClickListener(SettingsFragment settingsFragment) {
		this.fragment = settingsFragment;
	}

	@Override
	public void onClick(View v) {
		// For example, a base URL B, user 42 and version 2.1 give B?user_id=42&v=2.1.
		String versionUrl = String.format("%s?user_id=%s&v=%s",
				fragment.getString(R.string.version_history),
				User.getCurrent().UserID, HttpClient.getVersionName());
		fragment.startActivity(WebReadActivity.createIntent(fragment.getSherlockActivity(),
				versionUrl, fragment.getString(R.string.action_bar_title_wrapper_policy)));
	}
}
