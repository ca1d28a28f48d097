/*
 * Saves the profile from an action bar menu item, hiding the soft keyboard opened for the nickname
 * field before calling onSaveClicked.
 */
package com.quasano.peonylespark.start;

import com.quasano.peonylespark.util.UIHelper;

class EditProfileMenuItemListener implements com.actionbarsherlock.view.MenuItem.OnMenuItemClickListener {

    final EditProfileActivity activity;

    EditProfileMenuItemListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(com.actionbarsherlock.view.MenuItem item) {
        UIHelper.hideKeyboard(activity, activity.nicknameEdit);
        activity.onSaveClicked();
        // Returning false leaves the click unconsumed.
        return false;
    }
}
