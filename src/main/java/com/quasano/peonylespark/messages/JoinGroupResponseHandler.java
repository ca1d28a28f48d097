package com.quasano.peonylespark.messages;

import com.easemob.chat.EMGroup;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The group of a chat opened without its name: the answer names it and its owner.
 */
class JoinGroupResponseHandler extends SubJsonHttpResponseHandler {
    final EMChatActivity activity;
    final String groupId;

    JoinGroupResponseHandler(EMChatActivity activity, String groupId) {
        super(activity);
        this.activity = activity;
        this.groupId = groupId;
    }

    @Override
    protected void onErrorCodeSuccessArray(JSONArray result) {
        for (int i = 0; i < result.length(); i++) {
            JSONObject json = result.optJSONObject(i);
            if (json != null && groupId.equals(json.optString("gid"))) {
                apply(activity, json);
                return;
            }
        }
    }

    /** Shows the group's name and marks its owner's messages. */
    static void apply(EMChatActivity activity, JSONObject group) {
        String name = group.optString("name", null);
        if (activity.group == null) {
            activity.group = new EMGroup(group.optString("gid"));
        }
        if (name != null && !name.isEmpty()) {
            activity.group.setGroupName(name);
            activity.nickname = name;
            activity.getSupportActionBar().setTitle(name);
        }
        String owner = group.optString("owner_id", null);
        if (owner != null) {
            activity.groupOwnerId = owner;
            activity.messageAdapter.setOwnerId(owner);
        }
    }
}
