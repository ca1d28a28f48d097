package com.quasano.peonylespark.setting;

import android.view.View;

/** The contact button: opens the feedback screen, which sends the message to the team. */
class HelpClickListener7 implements View.OnClickListener {
    final HelpActivity activity;

    HelpClickListener7(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingsFragment.openFeedback(activity);
    }
}
