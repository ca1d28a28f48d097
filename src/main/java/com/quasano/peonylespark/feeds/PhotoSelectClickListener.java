/*
 * Opens image selection for AddFeedActivity. It creates the activity's PhotoUploader on first use
 * and reuses it afterwards, so one uploader serves repeated picks until the reference is cleared.
 */
package com.quasano.peonylespark.feeds;

import android.view.View;

import com.quasano.peonylespark.util.PhotoUploader;

class PhotoSelectClickListener implements View.OnClickListener {

    final AddFeedActivity activity;

    PhotoSelectClickListener(AddFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.photoUploader == null) {
            activity.photoUploader = new PhotoUploader(activity);
        }
        activity.photoUploader.selectImage();
    }
}
