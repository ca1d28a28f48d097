/*
 * Second login response handler that behaves like LogonLoginResponseHandler. A success goes to
 * Logon.handleLoginResult, and the finish callback dismisses the activity's progress dialog, which
 * must already be non-null.
 */
package com.quasano.peonylespark.start;

import android.content.Context;

import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

class LogonSecondResponseHandler extends SubJsonHttpResponseHandler {
	final Logon activity;

	LogonSecondResponseHandler(Logon activity, Context ctx) {
		super(ctx);
		this.activity = activity;
	}

	@Override
	protected void onErrorCodeSuccess(JSONObject response) {
		activity.handleLoginResult(response);
	}

	@Override
	public void onFinish() {
		activity.progressDialog.dismiss();
	}
}
