package com.quasano.peonylespark.setting;

import android.content.Intent;
import android.view.View;

/** The row shown to users with an email: opens the change-password screen. */
class EmailListener implements View.OnClickListener {
    final SettingsActivity activity;

    EmailListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ChangePasswordActivity.class));
    }
}
