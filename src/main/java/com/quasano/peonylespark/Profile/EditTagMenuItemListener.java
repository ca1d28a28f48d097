/*
 * Action-bar menu listener that asks the tag editor to save the tags the user has picked.
 */
package com.quasano.peonylespark.Profile;

import com.actionbarsherlock.view.MenuItem;

class EditTagMenuItemListener implements MenuItem.OnMenuItemClickListener {

    final EditTagActivity activity;

    EditTagMenuItemListener(EditTagActivity act) {
        activity = act;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        activity.saveTags();
        // Returning false does not mark the click as consumed, so the menu's normal item handling
        // still runs.
        return false;
    }

}
