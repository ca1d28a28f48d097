package com.quasano.peonylespark.messages;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * The friend request was sent.
 */
class AddFriendResponseHandler extends SubJsonHttpResponseHandler {
    @Override
    protected void onErrorCodeSuccess(JSONObject result) {
        HttpClient.toastMsg(R.string.add_friend_sent);
    }
}
