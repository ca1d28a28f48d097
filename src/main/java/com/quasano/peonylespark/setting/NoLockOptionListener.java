package com.quasano.peonylespark.setting;

import android.view.View;

import com.gusturelock.LockActivity;

/** The "no lock" option: removes the gesture lock. */
class NoLockOptionListener implements View.OnClickListener {
    final SettingsActivity activity;

    NoLockOptionListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LockActivity.clearPassword();
    }
}
