package com.quasano.peonylespark.group;

import android.view.View;

import com.quasano.peonylespark.Profile.FullScreenPhotoActivity;

/**
 * In edit mode the avatar is replaced (as the edit icon does); otherwise it opens full screen.
 */
class AvatarClickListener implements View.OnClickListener {
    final GroupProfileActivity activity;

    AvatarClickListener(GroupProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.editing) {
            EditIconClickListener.pickAvatar(activity);
            return;
        }
        GroupInfo info = activity.groupInfo;
        if (info != null && info.avatarUrl != null && !info.avatarUrl.isEmpty()) {
            activity.startActivity(FullScreenPhotoActivity.createIntent(activity, info.avatarUrl, activity.groupId,
                    info.name));
        }
    }
}
