package com.quasano.peonylespark.setting;

import android.view.View;

/** The account row: opens the account binding screen. */
class AccountListener implements View.OnClickListener {
    final SettingsActivity activity;

    AccountListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(AccountBoundActivity.newIntent(activity));
    }
}
