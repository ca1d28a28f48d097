package com.quasano.peonylespark.setting;

import android.content.Intent;
import android.view.View;

/** The notifications row: opens the notification settings screen. */
class NotifyListener implements View.OnClickListener {
    final SettingsActivity activity;

    NotifyListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, NotificationSettingActivity.class));
    }
}
