package com.quasano.peonylespark.messages;

import android.content.DialogInterface;

/**
 * Confirms clearing the chat: its messages go here and on the server.
 */
class ClearChatListener implements DialogInterface.OnClickListener {
    final MessageActivity activity;

    ClearChatListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.clearChat();
    }
}
