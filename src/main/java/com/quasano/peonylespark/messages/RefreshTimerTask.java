package com.quasano.peonylespark.messages;

import java.util.TimerTask;

/**
 * Each tick of the chat's refresh timer asks the main thread to pull new messages.
 */
class RefreshTimerTask extends TimerTask {
    final MessageActivity activity;

    RefreshTimerTask(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.uiHandler.sendEmptyMessage(ChatHandler.PULL);
    }
}
