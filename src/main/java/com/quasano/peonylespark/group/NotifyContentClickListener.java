package com.quasano.peonylespark.group;

import android.view.View;

import com.quasano.peonylespark.Profile.UserProfileActivity;

/**
 * The user block of a notice opens that user's profile.
 */
class NotifyContentClickListener implements View.OnClickListener {
    final GroupSystemNotifyDetailActivity activity;

    NotifyContentClickListener(GroupSystemNotifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GroupNotifyItem item = GroupSystemNotifyDetailActivity.notifyItem;
        if (item != null && item.userId != null && !item.userId.isEmpty()) {
            activity.startActivity(UserProfileActivity.createIntent(activity, item.userId, item.userName,
                    item.userAvatar));
        }
    }
}
