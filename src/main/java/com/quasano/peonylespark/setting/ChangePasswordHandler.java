/*
 * Handles the reply to the password change request. On success it shows a short confirmation toast
 * and finishes the screen, and it dismisses the progress dialog once the request ends.
 */
package com.quasano.peonylespark.setting;

import android.app.ProgressDialog;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

class ChangePasswordHandler extends SubJsonHttpResponseHandler {
	final ChangePasswordActivity activity;
	final ProgressDialog progressDialog;

	ChangePasswordHandler(ChangePasswordActivity changePasswordActivity, ProgressDialog dialog) {
		super();
		activity = changePasswordActivity;
		progressDialog = dialog;
	}

	@Override
	protected void onErrorCodeSuccess(JSONObject jsonObject) {
		HttpClient.toastMsg(R.string.operate_success);
		activity.finish();
	}

	@Override
	public void onFinish() {
		progressDialog.dismiss();
	}
}
