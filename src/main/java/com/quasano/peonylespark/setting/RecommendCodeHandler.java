/*
 * Takes the user's recommendation code from the reply, shows it in the fragment, and saves it on
 * the current user.
 */
package com.quasano.peonylespark.setting;

import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class RecommendCodeHandler extends SubJsonHttpResponseHandler {
	final RecommendFragment fragment;

	RecommendCodeHandler(RecommendFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	protected void onErrorCodeSuccess(JSONObject jsonObject) {
		try {
			// A missing code field throws JSONException, which is printed, and the old code stays
			// in place.
			User.getCurrent().RecCode = jsonObject.getString("code");
			this.fragment.myCodeText.setText(User.getCurrent().RecCode);
			User.getCurrent().save();
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
