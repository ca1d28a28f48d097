package com.quasano.peonylespark.messages;

import android.content.DialogInterface;

/**
 * Confirms clearing the chat's messages.
 */
class ClearHistoryConfirmListener implements DialogInterface.OnClickListener {
    final EMChatActivity activity;

    ClearHistoryConfirmListener(EMChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.clearConversation2();
    }
}
