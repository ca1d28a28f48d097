package com.quasano.peonylespark.messages;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Confirms blocking the other user of a chat; the menu then offers to unblock.
 */
class BlockConfirmListener implements DialogInterface.OnClickListener {
    final Activity activity;

    BlockConfirmListener(MessageActivity activity) {
        this.activity = activity;
    }

    BlockConfirmListener(EMChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity instanceof EMChatActivity) {
            EMChatActivity chat = (EMChatActivity) activity;
            EMChatActivity.blockUser(chat.chatUserId);
            chat.isBlocked = true;
        } else {
            MessageActivity chat = (MessageActivity) activity;
            MessageActivity.blockUser(chat.userId);
            chat.blocked = true;
        }
        activity.invalidateOptionsMenu();
    }
}
