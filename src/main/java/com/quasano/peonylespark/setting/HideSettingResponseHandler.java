package com.quasano.peonylespark.setting;

import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

/** Reply to setting/hide: keeps the value the server stored. */
class HideSettingResponseHandler extends SubJsonHttpResponseHandler {
    final SettingsActivity activity;

    HideSettingResponseHandler(SettingsActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject data) {
        if (data != null && data.has("is_hide")) {
            User.getCurrent().HideLocation = data.optInt("is_hide");
            User.getCurrent().save();
        }
    }
}
