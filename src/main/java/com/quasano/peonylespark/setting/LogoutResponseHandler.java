/*
 * On a successful logout reply, restarts the app at the first screen from the settings fragment's
 * host activity; when the request ends, the fragment's progress dialog is dismissed if one was
 * created.
 */
package com.quasano.peonylespark.setting;

import com.quasano.peonylespark.start.FirstActivity;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

class LogoutResponseHandler extends SubJsonHttpResponseHandler {
	final SettingsFragment fragment;

	LogoutResponseHandler(SettingsFragment settingsFragment) {
		super();
		fragment = settingsFragment;
	}

	@Override
	protected void onErrorCodeSuccess(JSONObject jsonObject) {
		SettingsFragment.restartAfterLogout(fragment.getSherlockActivity(), FirstActivity.class);
	}

	@Override
	public void onFinish() {
		if (fragment.progressDialog != null)
			fragment.progressDialog.dismiss();
	}
}
