/*
 * Toggles the activity's pending flag on each click. It shows the editor when the flag becomes
 * true and hides it when the flag becomes false.
 */
package com.quasano.peonylespark.feeds;

import android.view.View;

class TagPanelToggleListener implements View.OnClickListener {

    final AddFeedActivity activity;

    TagPanelToggleListener(AddFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pending = !activity.pending;
        if (activity.pending) {
            activity.showEditor();
        } else {
            activity.hideEditor();
        }
    }
}
