package com.quasano.peonylespark.setting;

import android.content.Intent;
import android.view.View;

/** The theme row: opens the theme picker. */
class ThemeListener implements View.OnClickListener {
    final SettingsActivity activity;

    ThemeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, StyleActivity.class));
    }
}
