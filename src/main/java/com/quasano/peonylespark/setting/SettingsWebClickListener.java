/*
 * Opens the privacy policy in the in-app web reader, passing the policy string and an action bar
 * title from the fragment's resources.
 */
package com.quasano.peonylespark.setting;

import android.view.View;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.messages.WebReadActivity;
import com.quasano.peonylespark.util.HttpClient;

class SettingsWebClickListener implements View.OnClickListener {
	final SettingsFragment fragment;

	SettingsWebClickListener(SettingsFragment settingsFragment) {
		this.fragment = settingsFragment;
	}

	@Override
	public void onClick(View v) {
		// Any exception while building or starting the intent is shown to the user as a toast and
		// logged.
		try {
			fragment.startActivity(WebReadActivity.createIntent(fragment.getSherlockActivity(),
					fragment.getString(R.string.privacy_policy),
					fragment.getString(R.string.action_bar_title_wrapper_policy)));
		}
		catch (Exception e) {
			HttpClient.toastMsg(e.toString());
			Log.e(e.toString(), e);
		}
	}
}
