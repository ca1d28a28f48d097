package com.quasano.peonylespark.setting;

import android.content.Intent;
import android.view.View;

import com.gusturelock.LockSetupActivity;

/** The "lock" option: opens the gesture lock set-up. */
class LockSetupOptionListener implements View.OnClickListener {
    final SettingsActivity activity;

    LockSetupOptionListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, LockSetupActivity.class));
    }
}
