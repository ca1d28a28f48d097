package com.quasano.peonylespark.messages;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

/**
 * The answer to deleting one message on the server; it is already gone from the chat.
 */
class DeleteMessageResponseHandler extends SubJsonHttpResponseHandler {
    final EMChatActivity activity;

    DeleteMessageResponseHandler(EMChatActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void fail() {
        Log.e("EMChatActivity", "message not deleted on the server");
    }
}
