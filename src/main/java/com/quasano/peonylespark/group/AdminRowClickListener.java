package com.quasano.peonylespark.group;

import android.view.View;

import com.quasano.peonylespark.messages.EMChatActivity;

/**
 * A member's action row opens the group's chat.
 */
class AdminRowClickListener implements View.OnClickListener {
    final GroupProfileActivity activity;

    AdminRowClickListener(GroupProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GroupInfo info = activity.groupInfo;
        if (info == null) {
            return;
        }
        activity.startActivity(EMChatActivity.createIntent(activity, activity.groupId, info.name, info.avatarUrl,
                info.ownerId, 1, false));
    }
}
