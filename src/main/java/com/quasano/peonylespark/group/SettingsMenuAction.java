package com.quasano.peonylespark.group;

import com.actionbarsherlock.view.MenuItem;

/**
 * The Settings item of the owner and administrators: turns on edit mode.
 */
class SettingsMenuAction implements MenuItem.OnMenuItemClickListener {
    final GroupProfileActivity activity;

    SettingsMenuAction(GroupProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.editing = true;
        activity.enterEditMode();
        activity.invalidateOptionsMenu();
        return true;
    }
}
