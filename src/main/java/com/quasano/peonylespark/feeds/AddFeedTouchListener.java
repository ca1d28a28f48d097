/*
 * Hides the AddFeedActivity editor when the view this listener is attached to is touched.
 */
package com.quasano.peonylespark.feeds;

import android.view.MotionEvent;
import android.view.View;

class AddFeedTouchListener implements View.OnTouchListener {

    final AddFeedActivity activity;

    AddFeedTouchListener(AddFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideEditor();
        // Returning false lets the view go on handling the touch normally.
        return false;
    }
}
