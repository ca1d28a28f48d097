package com.quasano.peonylespark.messages;

import android.widget.ListView;

import com.quasano.peonylespark.R;

/**
 * Shows the newest message of the chat.
 */
class ScrollToBottomRunnable implements Runnable {
    final MessageActivity activity;

    ScrollToBottomRunnable(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ListView list = (ListView) activity.findViewById(R.id.message_list_view);
        if (list != null && list.getCount() > 0) {
            list.setSelection(list.getCount() - 1);
        }
    }
}
