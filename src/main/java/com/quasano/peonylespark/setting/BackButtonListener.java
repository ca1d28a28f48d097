package com.quasano.peonylespark.setting;

import android.view.View;

/** The back button: closes the settings screen. */
class BackButtonListener implements View.OnClickListener {
    final SettingsActivity activity;

    BackButtonListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
