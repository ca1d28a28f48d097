package com.quasano.peonylespark.messages;

import android.view.View;

import com.quasano.peonylespark.R;

/**
 * The input bar is drawn active while the input has the focus.
 */
class InputFocusChangeListener implements View.OnFocusChangeListener {
    final EMChatActivity activity;

    InputFocusChangeListener(EMChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.inputBar.setBackgroundResource(R.drawable.input_bar_bg_active);
        } else {
            activity.inputBar.setBackgroundResource(0);
        }
    }
}
