/*
 * Closes the emoticon panel and brings the keyboard back whenever the comment input is touched.
 */
package com.quasano.peonylespark.feeds;

import android.view.MotionEvent;
import android.view.View;

class CommentsTouchListener implements View.OnTouchListener {
    private final CommentsActivity activity;

    CommentsTouchListener(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hidePanel();
        // Returning false leaves the touch unconsumed, so the input's own touch handling still
        // runs.
        return false;
    }
}
