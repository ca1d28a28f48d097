package com.quasano.peonylespark.group;

import com.actionbarsherlock.view.MenuItem;

/**
 * The Quit item: the owner dissolves the group, anyone else leaves it, after a confirmation.
 */
class QuitMenuAction implements MenuItem.OnMenuItemClickListener {
    final GroupProfileActivity activity;

    QuitMenuAction(GroupProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        QuitClickListener.quit(activity);
        return true;
    }
}
