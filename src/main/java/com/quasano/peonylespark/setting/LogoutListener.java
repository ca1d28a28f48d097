package com.quasano.peonylespark.setting;

import android.app.AlertDialog;
import android.view.View;

import com.quasano.peonylespark.R;

/** The logout button: asks first; only Yes logs out. */
class LogoutListener implements View.OnClickListener {
    final SettingsActivity activity;

    LogoutListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.confirm_logout, activity.getString(R.string.app_name)))
                .setMessage(R.string.logout_warning)
                .setPositiveButton(R.string.yes, (dialog, which) -> activity.logout())
                .setNegativeButton(R.string.no, null).show();
    }
}
