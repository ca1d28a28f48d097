package com.quasano.peonylespark.group;

import com.actionbarsherlock.view.MenuItem;

/**
 * The Save item of the description screen.
 */
class SaveMenuClickListener implements MenuItem.OnMenuItemClickListener {
    final GroupDescActivity activity;

    SaveMenuClickListener(GroupDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.saveDesc();
        return true;
    }
}
