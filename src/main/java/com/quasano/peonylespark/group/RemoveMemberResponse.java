package com.quasano.peonylespark.group;

import com.easemob.chat.EMChatManager;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A member was removed. When it was the user (they left), the chat goes and the screen closes
 * with the "left the group" result; otherwise the member list is read again.
 */
class RemoveMemberResponse extends SubJsonHttpResponseHandler {
    final GroupProfileActivity activity;

    RemoveMemberResponse(GroupProfileActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject result) {
        if (result != null && result.optBoolean("left")) {
            EMChatManager.getInstance().deleteConversation(activity.groupId);
            activity.setResult(7);
            activity.finish();
            return;
        }
        activity.members = new ArrayList();
        HttpClient.get("group/user/" + activity.groupId, null, new MembersResponseHandler(activity));
    }
}
