/*
 * Handles the login response for Logon. A success reported by the superclass goes to
 * Logon.handleLoginResult, and when the request finishes the activity's progress dialog is
 * dismissed.
 */
package com.quasano.peonylespark.start;

import android.content.Context;

import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

class LogonLoginResponseHandler extends SubJsonHttpResponseHandler {
	final Logon activity;

	LogonLoginResponseHandler(Logon activity, Context ctx) {
		super(ctx);
		this.activity = activity;
	}

	@Override
	protected void onErrorCodeSuccess(JSONObject response) {
		activity.handleLoginResult(response);
	}

	@Override
	public void onFinish() {
		// There is no null check here, so progressDialog must be set before this request is
		// started.
		activity.progressDialog.dismiss();
	}
}
