/*
 * Second registration response handler that behaves like RegisterResponseHandler. A success goes
 * to Register.handleRegisterResult, and the finish callback dismisses the activity's progress
 * dialog.
 */
package com.quasano.peonylespark.start;

import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

class RegisterSecondResponseHandler extends SubJsonHttpResponseHandler {
	final Register activity;

	RegisterSecondResponseHandler(Register activity) {
		this.activity = activity;
	}

	@Override
	protected void onErrorCodeSuccess(JSONObject response) {
		activity.handleRegisterResult(response);
	}

	@Override
	public void onFinish() {
		activity.progressDialog.dismiss();
	}
}
