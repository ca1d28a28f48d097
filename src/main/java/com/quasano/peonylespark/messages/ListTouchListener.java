package com.quasano.peonylespark.messages;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the messages puts away the keyboard and the panels.
 */
class ListTouchListener implements View.OnTouchListener {
    final MessageActivity activity;

    ListTouchListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.hidePanels();
        }
        return false;
    }
}
