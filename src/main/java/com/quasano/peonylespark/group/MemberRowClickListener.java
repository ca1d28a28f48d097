package com.quasano.peonylespark.group;

import android.view.View;

/**
 * In edit mode, the location row lets the owner or an administrator move the group on the map.
 */
class MemberRowClickListener implements View.OnClickListener {
    final GroupProfileActivity activity;

    MemberRowClickListener(GroupProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GroupInfo info = activity.groupInfo;
        if (!activity.editing || info == null || activity.userRole < 2) {
            return;
        }
        String location = info.location == null ? "" : info.location;
        activity.startActivityForResult(LocationGroupActivity.createEditIntent(activity, location, activity.groupId),
                GroupProfileActivity.REQUEST_EDIT_LOCATION);
    }
}
