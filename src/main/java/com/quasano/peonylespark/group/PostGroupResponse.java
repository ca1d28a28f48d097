package com.quasano.peonylespark.group;

import android.content.Context;

import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * The group was changed: its info is updated from the answer and its name shown again.
 */
class PostGroupResponse extends SubJsonHttpResponseHandler {
    final GroupProfileActivity activity;

    PostGroupResponse(GroupProfileActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject result) {
        if (result != null && activity.groupInfo != null) {
            activity.groupInfo.update(result);
        }
        activity.postNameUpdate();
    }
}
