package com.quasano.peonylespark.setting;

import android.view.View;

/** The contact button: opens the feedback screen, which sends the message to the team. */
class ContactClickListener implements View.OnClickListener {
    final HelpActivity activity;

    ContactClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingsFragment.openFeedback(activity);
    }
}
