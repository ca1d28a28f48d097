/*
 * On a successful close account reply, logs the user out through the activity, then runs the
 * parent handler's success behaviour.
 */
package com.quasano.peonylespark.setting;

import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

class CloseAccountResponseHandler extends SubJsonHttpResponseHandler {
	final CloseAccountActivity activity;

	CloseAccountResponseHandler(CloseAccountActivity closeAccountActivity) {
		super();
		activity = closeAccountActivity;
	}

	@Override
	protected void onErrorCodeSuccess(JSONObject jsonObject) {
		// A failure in logout is only printed, so the parent's success handling still runs.
		try {
			activity.logout();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onErrorCodeSuccess(jsonObject);
	}

}
