package com.quasano.peonylespark.setting;

import android.content.Intent;
import android.view.View;

/** The style row: opens the theme picker. */
class StyleCellListener implements View.OnClickListener {
    final SettingsActivity activity;

    StyleCellListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, StyleActivity.class));
    }
}
