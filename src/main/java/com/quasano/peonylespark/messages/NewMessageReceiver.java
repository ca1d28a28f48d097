package com.quasano.peonylespark.messages;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.ChatType;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

/**
 * A new chat message: one of this chat is shown here at once and goes no further (no notification);
 * any other is left to the next receiver.
 */
class NewMessageReceiver extends BroadcastReceiver {
    final EMChatActivity activity;

    NewMessageReceiver(EMChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        EMMessage message = EMChatManager.getInstance().getMessage(intent.getStringExtra("msgid"));
        if (message == null) {
            return;
        }
        String chatId = message.getChatType() == ChatType.GroupChat ? message.getTo() : intent.getStringExtra("from");
        if (chatId == null || !chatId.equals(activity.userId)) {
            return;
        }
        abortBroadcast();
        activity.conversation.resetUnsetMsgCount();
        activity.messageAdapter.refresh();
        activity.messageList.setSelection(activity.messageList.getCount() - 1);
    }
}
