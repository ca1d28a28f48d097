package com.quasano.peonylespark.group;

import android.view.View;

/**
 * Lets the user take or pick the photo that becomes the group's avatar.
 */
class PickAvatarClickListener implements View.OnClickListener {
    final GroupUpAvatarActivity activity;

    PickAvatarClickListener(GroupUpAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoUploader.selectImage();
    }
}
