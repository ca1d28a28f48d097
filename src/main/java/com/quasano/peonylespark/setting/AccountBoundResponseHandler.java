/*
 * Receives the server reply about the account binding state and hands the JSON body to the
 * activity that displays it.
 */
package com.quasano.peonylespark.setting;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

class AccountBoundResponseHandler extends SubJsonHttpResponseHandler {

	final AccountBoundActivity activity;

	AccountBoundResponseHandler(AccountBoundActivity accountBoundActivity) {
		super();
		activity = accountBoundActivity;
	}

	@Override
	protected void onErrorCodeSuccess(JSONObject jsonObject) {
		// Any exception raised while the activity updates its views is only logged, so a malformed
		// reply leaves the screen as it was.
		try {
			activity.updateBoundState(jsonObject);
		}
		catch (Exception e) {
			Log.e(e.toString());
		}
	}

}
