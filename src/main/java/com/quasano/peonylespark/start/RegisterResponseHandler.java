/*
 * Registration response handler. A success reported by the superclass goes to
 * Register.handleRegisterResult, and on finish the activity's progress dialog, which must be
 * non-null by then, is dismissed.
 */
package com.quasano.peonylespark.start;

import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

class RegisterResponseHandler extends SubJsonHttpResponseHandler {
	final Register activity;

	RegisterResponseHandler(Register activity) {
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
