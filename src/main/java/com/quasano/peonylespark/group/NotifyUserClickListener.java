package com.quasano.peonylespark.group;

import android.view.View;

/**
 * The group block of a notice opens the group's profile.
 */
class NotifyUserClickListener implements View.OnClickListener {
    final GroupSystemNotifyDetailActivity activity;

    NotifyUserClickListener(GroupSystemNotifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GroupNotifyItem item = GroupSystemNotifyDetailActivity.notifyItem;
        if (item != null && item.groupId != null && !item.groupId.isEmpty()) {
            activity.startActivity(GroupProfileActivity.createIntent(activity, item.groupId, 0));
        }
    }
}
