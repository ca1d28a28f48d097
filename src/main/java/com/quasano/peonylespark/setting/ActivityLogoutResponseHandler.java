package com.quasano.peonylespark.setting;

import com.quasano.peonylespark.start.FirstActivity;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

/** Reply to setting/logout from the settings screen: clears the session and restarts at FirstActivity. */
class ActivityLogoutResponseHandler extends SubJsonHttpResponseHandler {
    final SettingsActivity activity;

    ActivityLogoutResponseHandler(SettingsActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject data) {
        SettingsActivity.logoutAndRestart(activity, FirstActivity.class);
    }

    @Override
    public void onFinish() {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }
}
