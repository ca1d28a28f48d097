package com.quasano.peonylespark.group;

import android.view.View;

import com.quasano.peonylespark.util.PhotoUploader;

/**
 * In edit mode, takes or picks a new avatar; it is cropped and uploaded (pick mode 1).
 */
class EditIconClickListener implements View.OnClickListener {
    final GroupProfileActivity activity;

    EditIconClickListener(GroupProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        pickAvatar(activity);
    }

    static void pickAvatar(GroupProfileActivity activity) {
        activity.pickMode = 1;
        if (activity.photoUploader == null) {
            activity.photoUploader = new PhotoUploader(activity);
        }
        activity.photoUploader.selectImage();
    }
}
