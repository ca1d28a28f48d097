/*
 * Handles the draw status response. When has_draw is false, it copies continuous_days and
 * today_beans into the activity and then calls submitCheckIn.
 */
package com.quasano.peonylespark.menu;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

 class DrawStatusHandler extends SubJsonHttpResponseHandler {
	final ResponsiveUIActivity activity;

	DrawStatusHandler(ResponsiveUIActivity activity) {
		this.activity = activity;
	}

	protected void onErrorCodeSuccess(JSONObject response) {

		try {
			// optBoolean returns false for a missing key, so an absent flag counts as not yet
			// drawn.
			if(  !response.optBoolean("has_draw")   ){
				activity.pointsEarned = response.optInt("continuous_days");
				activity.bonusPoints = response.optInt("today_beans");
				activity.submitCheckIn();
			}
		} catch (Exception e) {
			Log.e("server", "get url", e);
		}
	}
}
