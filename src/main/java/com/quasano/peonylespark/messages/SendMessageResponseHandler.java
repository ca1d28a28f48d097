package com.quasano.peonylespark.messages;

import android.content.Context;
import android.widget.BaseAdapter;

import com.quasano.peonylespark.beans.PrivateMessage;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * The answer to sending one message: it is marked sent (with the server's id and time; a sent
 * file is still shown from the device's copy) or failed, stored, and redrawn.
 */
class SendMessageResponseHandler extends SubJsonHttpResponseHandler {
    final BaseAdapter adapter;
    final PrivateMessage message;

    SendMessageResponseHandler(MessageActivity activity, Context context, PrivateMessage message) {
        super(context);
        this.adapter = activity.chatAdapter;
        this.message = message;
    }

    SendMessageResponseHandler(EMChatActivity activity, Context context, PrivateMessage message) {
        super(context);
        this.adapter = activity.messageAdapter;
        this.message = message;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject result) {
        message.hasSend = 1;
        if (result != null) {
            message.msgID = result.optString("id", message.msgID);
            message.dateline = result.optLong("timestamp", message.dateline);
        }
        message.save();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void fail() {
        message.hasSend = 2;
        message.save();
        adapter.notifyDataSetChanged();
    }
}
