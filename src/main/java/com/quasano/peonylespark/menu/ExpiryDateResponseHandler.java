/*
 * Takes data.expiry_date, in seconds, from a response whose msg is "ok". It saves the value on the
 * current User and on the store fragment, and shows it as date text only while it lies in the
 * future.
 */
package com.quasano.peonylespark.menu;

import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;
import com.quasano.peonylespark.util.TimeHelper;

import cz.msebera.android.httpclient.Header;
import org.json.JSONObject;

 class ExpiryDateResponseHandler extends SubJsonHttpResponseHandler {
	final StoreFragment fragment;

	ExpiryDateResponseHandler(StoreFragment fragment) {
		this.fragment = fragment;
	}

	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			if ( response.getString("msg").equals("ok") ) {
				if (response.has("data")) {
					JSONObject data = response.getJSONObject("data");
					if (data.has("expiry_date")){
						User.getCurrent().ExpireDate = data.getLong("expiry_date");
						User.getCurrent().save();
						fragment.expiryTimestamp = data.getLong("expiry_date");
						
						// Both values are in seconds, and the date helper takes milliseconds,
						// hence the * 1000. An expiry of 1000 s with now at 900 s gives 100 > 0,
						// so the text is set; a past date leaves the old text.
						Long time = System.currentTimeMillis() / 1000;
						Long expiryTime = data.getLong("expiry_date");
						if (expiryTime - time > 0) {
							this.fragment.expiryDateText.setText(TimeHelper.getDateTimeToString(fragment.expiryTimestamp * 1000));
						}
					}
				}
				
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The superclass handler runs after the local parsing, even when that parsing threw.
		super.onSuccess(statusCode, headers, response);
	}
}
