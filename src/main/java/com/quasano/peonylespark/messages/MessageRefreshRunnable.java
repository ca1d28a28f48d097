package com.quasano.peonylespark.messages;

/**
 * Shows the chat's messages again, down to the newest.
 */
class MessageRefreshRunnable implements Runnable {
    final EMChatActivity activity;

    MessageRefreshRunnable(EMChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.messageAdapter.refresh();
        activity.messageList.setSelection(activity.messageList.getCount() - 1);
    }
}
