/*
 * Applies the server's config response to shared state. An api_url key rewrites the HttpClient
 * base URL. A banner object fills the NotificationBean singleton with its url and small image and
 * decides whether the banner should be shown.
 */
package com.quasano.peonylespark.menu;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.beans.NotificationBean;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.PreferencesHelper;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

 class BannerConfigHandler extends SubJsonHttpResponseHandler {
	final ResponsiveUIActivity activity;

	BannerConfigHandler(ResponsiveUIActivity activity) {
		this.activity = activity;
	}

	protected void onErrorCodeSuccess(JSONObject response) {

		try {

			if (response.has("api_url")) {
				// The value is a bare host: the scheme and trailing slash are added here, and
				// later requests built from BasicURl use it.
				HttpClient.BasicURl = String.format("https://%s/", response.getString("api_url"));
			}

			if (response.has("version")) {
				response.getString("version");
				response.getString("release_log");
			}

			if (response.has("fake_location")) {
				if( response.getBoolean("fake_location")){
				}
				
			}
			

			if (response.has("banner")) {
				JSONObject bannerObject = response.getJSONObject("banner");
			
				NotificationBean.getInstance().userKey = bannerObject.getString("url");
				NotificationBean.getInstance().label = bannerObject.getString("img_small");
				
				// An already loaded banner is hidden. Otherwise it shows only while the count
				// stored under its url key is below 5, so a count of 4 shows it and 5 hides it.
				if(NotificationBean.getInstance().loaded )
					NotificationBean.getInstance().hasUserKey = false;
				else{
					int count = PreferencesHelper.getInstance().getInt(NotificationBean.getInstance().userKey);
					NotificationBean.getInstance().hasUserKey = count < 5 ? true : false;
				}
				
			}
		} catch (Exception e) {
			// A missing key or wrong type from getString or getJSONObject lands here, and any
			// fields assigned before the failure keep their new values.
			Log.e("server", "get url", e);
		}
	}
}
