/*
 * Click listener for the confirm dialog on the full-screen photo: it asks the activity to report
 * the current photo, then closes the dialog.
 */
package com.quasano.peonylespark.Profile;

import android.content.DialogInterface;

class FullScreenConfirmListener implements DialogInterface.OnClickListener {

    final FullScreenPhotoActivity activity;

    FullScreenConfirmListener(FullScreenPhotoActivity act) {
        activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is not checked, so whichever button this listener is attached to
        // sends the report.
        activity.reportPhoto();
        dialog.dismiss();
    }

}
