/*
 * Dialog button handler that closes the dialog it belongs to, whichever button was pressed.
 */
package com.quasano.peonylespark.feeds;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final AddFeedActivity activity;

    DismissDialogListener(AddFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
