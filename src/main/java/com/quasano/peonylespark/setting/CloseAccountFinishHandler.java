/*
 * Ends the account closing flow: on a successful reply it restarts the app at the first screen
 * through the settings helper, then finishes the close account activity.
 */
package com.quasano.peonylespark.setting;

import com.quasano.peonylespark.start.FirstActivity;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

class CloseAccountFinishHandler extends SubJsonHttpResponseHandler {
	final CloseAccountActivity activity;

	CloseAccountFinishHandler(CloseAccountActivity closeAccountActivity) {
		super();
		activity = closeAccountActivity;
	}

	@Override
	protected void onErrorCodeSuccess(JSONObject jsonObject) {
		SettingsFragment.restartAfterLogout(activity, FirstActivity.class);
		activity.finish();
	}

	@Override
	public void onFinish() {
		// The activity's dialog may be null, so it is checked before being dismissed.
		if (activity.progressDialog != null)
			activity.progressDialog.dismiss();
	}

}
