/*
 * Reads data.is_vip from an online response whose msg is "ok" and stores it on the in-memory
 * current User. A positive level also updates the store's level text and image and posts
 * ImageAvailableEvent.
 */
package com.quasano.peonylespark.menu;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.event.ImageAvailableEvent;
import com.quasano.peonylespark.util.ImageHelper;
import com.quasano.peonylespark.util.ShareApplication;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import org.json.JSONObject;

 class VipStatusResponseHandler extends SubJsonHttpResponseHandler {
	final StoreFragment fragment;

	VipStatusResponseHandler(StoreFragment fragment) {
		this.fragment = fragment;
	}

	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			if ( response.getString("msg").equals("ok") ) {
				if (response.has("data")) {
					JSONObject data = response.getJSONObject("data");
					if (data.has("is_vip")){
						
						
						// Assigned even when 0, and not saved to storage here, unlike the expiry
						// handler, which saves.
						User.getCurrent().IsVip = data.getInt("is_vip");
						// A level of 0 or below leaves the current text and image unchanged.
						if( data.getInt("is_vip") > 0 ){
							this.fragment.vipLevelText.setText(fragment.getString(R.string.current_vip_level_desc) + " " + User.getCurrent().IsVip);
							this.fragment.vipImage.setImageResource(ImageHelper.storeGetVipImgRes(User.getCurrent().IsVip));
							ShareApplication.getSingleBus().post(new ImageAvailableEvent());
						}
					}
				}
				
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The superclass onSuccess runs afterwards, even if parsing threw.
		super.onSuccess(statusCode, headers, response);
	}
}
