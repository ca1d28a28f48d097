package com.quasano.peonylespark.messages;

import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * Asks for the group of a group chat opened without its owner, to learn the owner (and name).
 */
class GroupOwnerLoader implements Runnable {
    final EMChatActivity activity;

    GroupOwnerLoader(EMChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.groupId == null) {
            return;
        }
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("gid", activity.groupId);
        HttpClient.get("group", params, new SubJsonHttpResponseHandler(activity) {
            @Override
            protected void onErrorCodeSuccess(JSONObject result) {
                if (result != null && !activity.isFinishing()) {
                    JoinGroupResponseHandler.apply(activity, result);
                }
            }
        });
    }
}
