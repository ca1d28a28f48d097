/*
 * Opens the emoticon panel of CommentsActivity, hiding the keyboard, when the attached view is
 * clicked.
 */
package com.quasano.peonylespark.feeds;

import android.view.View;

class ShowPanelClickListener implements View.OnClickListener {
    private final CommentsActivity activity;

    ShowPanelClickListener(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPanel();
    }
}
