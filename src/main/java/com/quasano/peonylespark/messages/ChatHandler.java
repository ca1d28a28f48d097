package com.quasano.peonylespark.messages;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The chat screen's main-thread work: pulling new messages when the refresh timer asks.
 */
class ChatHandler extends Handler {
    static final int PULL = 1;

    final MessageActivity activity;

    ChatHandler(MessageActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == PULL && !activity.isFinishing()) {
            activity.pullMessages();
        }
    }
}
