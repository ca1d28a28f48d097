package com.quasano.peonylespark.messages;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the messages puts away the keyboard and the panel below the input.
 */
class MessageListTouchListener implements View.OnTouchListener {
    final EMChatActivity activity;

    MessageListTouchListener(EMChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.hideKeyboard();
            activity.panelContainer.setVisibility(View.GONE);
            activity.expressionButton.setVisibility(View.VISIBLE);
            activity.keyboardButton.setVisibility(View.INVISIBLE);
        }
        return false;
    }
}
