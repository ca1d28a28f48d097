package com.quasano.peonylespark.setting;

import android.content.Intent;
import android.view.View;

/** The help row: opens the help and support screen. */
class MiniCellListener implements View.OnClickListener {
    final SettingsActivity activity;

    MiniCellListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, HelpActivity.class));
    }
}
