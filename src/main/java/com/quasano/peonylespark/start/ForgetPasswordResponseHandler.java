/*
 * Response handler for the forgot-password request. When the superclass reports success, it toasts
 * a confirmation and closes the ForgetPassword screen. When the request finishes, it hides that
 * screen's progress dialog.
 */
package com.quasano.peonylespark.start;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

class ForgetPasswordResponseHandler extends SubJsonHttpResponseHandler {
	final ForgetPassword activity;

	ForgetPasswordResponseHandler(ForgetPassword activity) {
		this.activity = activity;
	}

	@Override
	protected void onErrorCodeSuccess(JSONObject response) {
		HttpClient.toastMsg(R.string.reset_password_sent);
		activity.finish();
	}

	@Override
	public void onFinish() {
		// The progress dialog is checked for null before it is dismissed.
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
	}
}
