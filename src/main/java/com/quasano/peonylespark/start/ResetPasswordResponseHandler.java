/*
 * Handles the reset-password response. On success it shows a long toast telling the user to log on
 * again and closes ResetPasswordActivity. When the request finishes, it clears the activity's
 * resetting flag and dismisses the progress dialog it was given.
 */
package com.quasano.peonylespark.start;

import android.app.ProgressDialog;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

class ResetPasswordResponseHandler extends SubJsonHttpResponseHandler {

	final ResetPasswordActivity activity;
	final ProgressDialog dialog;
	
	ResetPasswordResponseHandler(ResetPasswordActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	protected void onErrorCodeSuccess(JSONObject response) {
		// Any exception from the toast or from finish is only logged, so the callback itself does
		// not throw.
		try {
			HttpClient.toastLongMsg(activity.getString(R.string.reset_password_back_to_logon));
			activity.finish();
		} catch (Exception e) {
			Log.e(e.toString());
			e.printStackTrace();
		}
	}

	@Override
	public void onFinish() {
		// Clearing the flag lets the user submit again, whatever the outcome was.
		activity.resetting = false;
		dialog.dismiss();
	}
}
