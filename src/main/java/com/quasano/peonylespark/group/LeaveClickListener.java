package com.quasano.peonylespark.group;

import android.view.View;

/**
 * A group with room opens the application screen; its result 601 marks the group as applied.
 */
class LeaveClickListener implements View.OnClickListener {
    final GroupProfileActivity activity;

    LeaveClickListener(GroupProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(GroupApplyActivity.createIntent(activity, activity.groupId), 601);
    }
}
