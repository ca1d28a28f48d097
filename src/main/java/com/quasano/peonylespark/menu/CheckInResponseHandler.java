/*
 * Copies check-in figures from a successful JSON response into fields of ResponsiveUIActivity. It
 * then asks the activity to show the check-in dialog and stores the response's beans value as the
 * current user's points.
 */
package com.quasano.peonylespark.menu;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

class CheckInResponseHandler extends SubJsonHttpResponseHandler {

    final ResponsiveUIActivity activity;

    CheckInResponseHandler(ResponsiveUIActivity activity2) {
        activity = activity2;

    }

    @Override
    protected void onErrorCodeSuccess(JSONObject response) {
        // optInt yields 0 for an absent key. Any exception in this block, including one from the
        // dialog or the User lookup, is only logged, and the super call below still runs.
        try {
            activity.pointsEarned = response.optInt("continuous_days");
            activity.bonusPoints = response.optInt("today_beans");
            activity.unusedCount = response.optInt("tomorrow_beans");
            activity.streakDays = response.optInt("to_bonus_days");
            activity.rewardDays = response.optInt("to_bonus_extra");
            activity.extraDays = response.optInt("beans");
            activity.showCheckInDialog();
            User.getCurrent().setPoints(activity.extraDays);
        } catch (Exception e) {
            Log.e("check_in", "get check_in err", e);
        }
        super.onErrorCodeSuccess(response);
    }

}
