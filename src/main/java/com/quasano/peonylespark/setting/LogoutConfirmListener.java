/*
 * Positive button of the logout confirmation. It reaches the settings fragment through the parent
 * dialog listener and calls its logout.
 */
package com.quasano.peonylespark.setting;

import android.content.DialogInterface;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final LogoutDialogClickListener parent;

    LogoutConfirmListener(LogoutDialogClickListener logoutDialogClickListener) {
        parent = logoutDialogClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.fragment.logout();
    }
}
