package com.quasano.peonylespark.setting;

import android.view.View;

import com.gusturelock.LockActivity;

/** The "no lock" option: removes the gesture lock. */
class SoundOptionListener1 implements View.OnClickListener {
    final SettingsActivity activity;

    SoundOptionListener1(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LockActivity.clearPassword();
    }
}
