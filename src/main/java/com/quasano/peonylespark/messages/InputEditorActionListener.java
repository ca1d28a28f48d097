package com.quasano.peonylespark.messages;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's Send (or Enter) sends the typed text.
 */
class InputEditorActionListener implements TextView.OnEditorActionListener {
    final MessageActivity activity;

    InputEditorActionListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId == EditorInfo.IME_ACTION_SEND || enter) {
            activity.sendText();
            return true;
        }
        return false;
    }
}
