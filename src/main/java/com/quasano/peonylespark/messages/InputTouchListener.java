package com.quasano.peonylespark.messages;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the input field brings the keyboard back in place of an open panel.
 */
class InputTouchListener implements View.OnTouchListener {
    final MessageActivity activity;

    InputTouchListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.showKeyboardInput();
        }
        return false;
    }
}
