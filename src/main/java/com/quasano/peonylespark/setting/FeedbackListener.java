package com.quasano.peonylespark.setting;

import android.view.View;

/** The feedback row: opens the feedback screen. */
class FeedbackListener implements View.OnClickListener {
    final SettingsActivity activity;

    FeedbackListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingsActivity.openFeedback(activity);
    }
}
