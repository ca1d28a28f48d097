package com.quasano.peonylespark.group;

import android.view.View;

import com.quasano.peonylespark.util.PhotoUploader;

/**
 * The album's "add" tile: takes or picks a photo that is uploaded to the album as it is (pick
 * mode 0).
 */
class AddPhotoListener implements View.OnClickListener {
    final GroupProfileActivity activity;

    AddPhotoListener(GroupProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickMode = 0;
        if (activity.photoUploader == null) {
            activity.photoUploader = new PhotoUploader(activity);
        }
        activity.photoUploader.selectImage();
    }
}
