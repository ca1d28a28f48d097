/*
 * Passes a successful star-level verification response to the fragment's applyVerifyInfo, and logs
 * any exception from it instead of propagating it.
 */
package com.quasano.peonylespark.menu;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

 class StarLevelResponseHandler extends SubJsonHttpResponseHandler {
	
	final StarLevelVerifyFragment fragment;
	

	StarLevelResponseHandler(StarLevelVerifyFragment fragment) {
		this.fragment = fragment;
	}
	
	protected void onErrorCodeSuccess(JSONObject response) {
        
		try {
			fragment.applyVerifyInfo(response);
		} catch (Exception e) {
			Log.e(e.toString());
		}

	}
}
