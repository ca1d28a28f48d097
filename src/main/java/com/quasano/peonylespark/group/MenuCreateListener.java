package com.quasano.peonylespark.group;

import com.actionbarsherlock.view.MenuItem;

/**
 * The Save item of edit mode: leaves edit mode (a pending name edit is committed).
 */
class MenuCreateListener implements MenuItem.OnMenuItemClickListener {
    final GroupProfileActivity activity;

    MenuCreateListener(GroupProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.editing = false;
        activity.exitEditMode();
        activity.invalidateOptionsMenu();
        return true;
    }
}
