package com.quasano.peonylespark.group;

import android.view.View;

/**
 * The introduction opens the description screen, where the owner or an administrator may edit it.
 */
class IntroClickListener implements View.OnClickListener {
    final GroupProfileActivity activity;

    IntroClickListener(GroupProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GroupInfo info = activity.groupInfo;
        if (info == null || activity.userRole < 2) {
            return;
        }
        activity.startActivityForResult(GroupDescActivity.createIntent(activity, info.name, info.description,
                activity.groupId), GroupProfileActivity.REQUEST_EDIT_DESCRIPTION);
    }
}
