/*
 * Closes the dialog it is attached to by cancelling it, which dismisses it and also runs any
 * registered cancel listener.
 */
package com.quasano.peonylespark.start;

import android.content.DialogInterface;

class EditProfileCancelClickListener implements DialogInterface.OnClickListener {

    final EditProfileActivity activity;

    EditProfileCancelClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
