package com.quasano.peonylespark.group;

import android.view.View;

/**
 * Lets the user take or pick the photo that becomes the group's avatar.
 */
class AvatarPlaceholderClickListener implements View.OnClickListener {
    final GroupUpAvatarActivity activity;

    AvatarPlaceholderClickListener(GroupUpAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoUploader.selectImage();
    }
}
