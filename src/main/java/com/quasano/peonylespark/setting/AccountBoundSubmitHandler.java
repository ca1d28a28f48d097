/*
 * Handles the reply to a binding submission. On success it shows a long toast and asks the
 * activity to reload the binding state. When the request ends it closes the progress dialog it was
 * given.
 */
package com.quasano.peonylespark.setting;

import android.app.ProgressDialog;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

class AccountBoundSubmitHandler extends SubJsonHttpResponseHandler {
	final AccountBoundActivity activity;
	final ProgressDialog progressDialog;

	AccountBoundSubmitHandler(AccountBoundActivity accountBoundActivity, ProgressDialog dialog) {
		super();
		activity = accountBoundActivity;
		progressDialog = dialog;
	}

	@Override
	protected void onErrorCodeSuccess(JSONObject jsonObject) {
		try {
			HttpClient.toastLongMsg(activity.getString(R.string.hint_pwd_bounded));
			activity.loadBindState();
		}
		catch (Exception e) {
			Log.e(e.toString());
			e.printStackTrace();
		}
	}

	@Override
	public void onFinish() {
		progressDialog.dismiss();
	}

}
