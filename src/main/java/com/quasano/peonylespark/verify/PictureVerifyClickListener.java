/*
 * Submits the picture only when the activity's hasPicture() reports one; otherwise the click is
 * ignored.
 */
package com.quasano.peonylespark.verify;

import android.view.View;

class PictureVerifyClickListener implements View.OnClickListener {

    final VerifyPictureActivity activity;

    PictureVerifyClickListener(VerifyPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.hasPicture()) {
            activity.submitPicture();
        }
    }
}
