package com.quasano.peonylespark.group;

import android.content.Context;

import com.easemob.chat.EMChatManager;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * The group is dissolved: its chat goes and the screen closes with the "left the group" result.
 */
class DeleteGroupResponse extends SubJsonHttpResponseHandler {
    final GroupProfileActivity activity;

    DeleteGroupResponse(GroupProfileActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject result) {
        EMChatManager.getInstance().deleteConversation(activity.groupId);
        activity.leftGroup = true;
        activity.setResult(7);
        activity.finish();
    }
}
