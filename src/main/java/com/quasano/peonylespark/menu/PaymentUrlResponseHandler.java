/*
 * Handles the payment URL response. A non-zero error shows the server message as a toast. The
 * timestamp is kept on the fragment for later failure messages. The data string is passed on to
 * startAlipayPayment.
 */
package com.quasano.peonylespark.menu;

import com.activeandroid.util.Log;
import com.flurry.android.FlurryAgent;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import org.json.JSONObject;

 class PaymentUrlResponseHandler extends SubJsonHttpResponseHandler {
	final StoreFragment fragment;

	PaymentUrlResponseHandler(StoreFragment fragment) {
		this.fragment = fragment;
	}

	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

		try {
			// The error check does not return, so timestamp and data are still processed after the
			// toast.
			if ( response.getInt("error") != 0) {
				HttpClient.toastMsg(response.getString("message"));
				
			} 
			if (response.has("timestamp")) {
				this.fragment.serverTimestamp =   response.getLong("timestamp");
			}
			if (response.has("data")) {
					String paymentUrl = response.getString("data");
					
					fragment.progressDialog.setTitle(fragment.getString(R.string.preparing_for_payment));
					// startAlipayPayment only starts a thread and returns at once, so the progress
					// dialog closes before the payment finishes.
					fragment.startAlipayPayment(paymentUrl);
					fragment.progressDialog.dismiss();
				
			} 
		} catch (Exception e) {
			// JSON failures, such as a missing error field, are logged and reported to Flurry
			// rather than rethrown.
			Log.e("REST", "There was an IO Stream related error", e);
			FlurryAgent.onError("REST", e.toString(), e);
		}

		super.onSuccess(statusCode, headers, response);
	}
}
