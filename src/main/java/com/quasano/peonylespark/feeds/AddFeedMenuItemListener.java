/*
 * Handles a tap on the post menu item of AddFeedActivity. It hides the soft keyboard from the
 * activity's edit text, then submits the post.
 */
package com.quasano.peonylespark.feeds;

import com.quasano.peonylespark.util.UIHelper;

class AddFeedMenuItemListener implements com.actionbarsherlock.view.MenuItem.OnMenuItemClickListener {

    final AddFeedActivity activity;

    AddFeedMenuItemListener(AddFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(com.actionbarsherlock.view.MenuItem item) {
        UIHelper.hideKeyboard(activity, activity.editText);

        activity.submitPost();
        // Returning false leaves the click unconsumed, so other menu handling still sees it.
        return false;
    }
}
