package com.quasano.peonylespark.messages;

import android.view.View;

import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * The other user is followed: the follow bar goes away.
 */
class FollowResponseHandler extends SubJsonHttpResponseHandler {
    final EMChatActivity activity;

    FollowResponseHandler(EMChatActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject result) {
        activity.showFollow = false;
        activity.followBar.setVisibility(View.GONE);
    }
}
