package com.quasano.peonylespark.feeds;

import com.quasano.peonylespark.util.UIHelper;

class AddFeedMenuItemListener implements com.actionbarsherlock.a.l {

    final AddFeedActivity activity;

    AddFeedMenuItemListener(AddFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(com.actionbarsherlock.a.j item) {
        // Hides the keyboard before the post is submitted.
        UIHelper.hideKeyboard(activity, activity.editText);

        activity.submitPost();
        return false;
    }
}
