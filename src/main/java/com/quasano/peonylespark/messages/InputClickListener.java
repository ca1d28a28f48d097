package com.quasano.peonylespark.messages;

import android.view.View;

/**
 * Tapping the input closes the panel below it and shows the newest message.
 */
class InputClickListener implements View.OnClickListener {
    final EMChatActivity activity;

    InputClickListener(EMChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editClick(v);
    }
}
