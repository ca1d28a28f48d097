package com.quasano.peonylespark.group;

import com.actionbarsherlock.view.MenuItem;

/**
 * The Invite item: shares the group, as the invite button does.
 */
class InviteMenuAction implements MenuItem.OnMenuItemClickListener {
    final GroupProfileActivity activity;

    InviteMenuAction(GroupProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        InviteClickListener.invite(activity);
        return true;
    }
}
