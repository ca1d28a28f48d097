package com.quasano.peonylespark.messages;

import com.quasano.peonylespark.events.RecentUpdateEvent;
import com.quasano.peonylespark.util.ShareApplication;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * The chat's messages are gone on the server too: the recent chats show it.
 */
class DeleteConversationResponseHandler extends SubJsonHttpResponseHandler {
    final EMChatActivity activity;

    DeleteConversationResponseHandler(EMChatActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject result) {
        activity.oldestMessageTime = "-1";
        ShareApplication.getSingleBus().post(new RecentUpdateEvent());
    }
}
