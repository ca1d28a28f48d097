package com.quasano.peonylespark.messages;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A message of this chat reached the other user: the chat is redrawn to show it.
 */
class DeliveryAckMessageReceiver extends BroadcastReceiver {
    final EMChatActivity activity;

    DeliveryAckMessageReceiver(EMChatActivity activity) {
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
