/*
 * Starts image selection for the avatar, creating the activity's PhotoUploader on the first tap
 * and reusing it afterwards, so AvatarUploadResponseHandler later deletes the temp file of that
 * same uploader.
 */
package com.quasano.peonylespark.start;

import android.view.View;

import com.quasano.peonylespark.util.PhotoUploader;

class AvatarPickClickListener implements View.OnClickListener {

    final EditProfileActivity activity;

    AvatarPickClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.photoUploader == null) {
            activity.photoUploader = new PhotoUploader(activity);
        }
        activity.photoUploader.selectImage();
    }
}
