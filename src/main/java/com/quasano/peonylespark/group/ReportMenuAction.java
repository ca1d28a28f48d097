package com.quasano.peonylespark.group;

import com.actionbarsherlock.view.MenuItem;
import com.quasano.peonylespark.Profile.JubaoActivity;

/**
 * The Report item: reports the group (report type 2).
 */
class ReportMenuAction implements MenuItem.OnMenuItemClickListener {
    final GroupProfileActivity activity;

    ReportMenuAction(GroupProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (activity.groupInfo != null) {
            activity.startActivity(JubaoActivity.createIntent(activity, activity.groupId, activity.groupInfo.name, 2));
        }
        return true;
    }
}
