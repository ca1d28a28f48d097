/*
 * On click, creates the activity's PhotoUploader if none exists yet, then calls selectImage with
 * ONLY_FRONT. The uploader stays on the activity for reuse.
 */
package com.quasano.peonylespark.verify;

import android.view.View;

import com.quasano.peonylespark.util.PhotoUploader;

class PictureSelectClickListener implements View.OnClickListener {

    final VerifyPictureActivity activity;

    PictureSelectClickListener(VerifyPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.photoUploader == null)
            activity.photoUploader = new PhotoUploader(activity);
        activity.photoUploader.selectImage(PhotoUploader.ONLY_FRONT);
    }
}
