/*
 * On click, creates the activity's PhotoUploader on first use and asks it to select an image with
 * ONLY_FRONT. Later clicks reuse the uploader stored on the activity.
 */
package com.quasano.peonylespark.verify;

import android.view.View;

import com.quasano.peonylespark.util.PhotoUploader;

class PictureSelectAltClickListener implements View.OnClickListener {

    final VerifyPictureActivity activity;

    PictureSelectAltClickListener(VerifyPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.photoUploader == null)
            activity.photoUploader = new PhotoUploader(activity);
        activity.photoUploader.selectImage(PhotoUploader.ONLY_FRONT);
    }
}
