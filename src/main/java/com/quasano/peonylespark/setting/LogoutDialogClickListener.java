/*
 * Asks for confirmation before logging out. The title is filled with the app name, Yes hands off
 * to LogoutConfirmListener, and No has no listener, so it only closes the dialog.
 */
package com.quasano.peonylespark.setting;

import android.app.AlertDialog;
import android.view.View;

import com.quasano.peonylespark.R;

class LogoutDialogClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    LogoutDialogClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(fragment.getSherlockActivity())
                .setTitle(fragment.getString(R.string.confirm_logout, fragment.getString(R.string.app_name)))
                .setMessage(R.string.logout_warning)
                .setPositiveButton(R.string.yes, new LogoutConfirmListener(this))
                .setNegativeButton(R.string.no, null).show();
    }
}
