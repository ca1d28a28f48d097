package com.quasano.peonylespark.messages;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The other user read a message of this chat: the chat is redrawn to show it.
 */
class AckMessageReceiver extends BroadcastReceiver {
    final EMChatActivity activity;

    AckMessageReceiver(EMChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String from = intent.getStringExtra("from");
        if (from != null && from.equals(activity.userId)) {
            abortBroadcast();
            activity.messageAdapter.notifyDataSetChanged();
        }
    }
}
