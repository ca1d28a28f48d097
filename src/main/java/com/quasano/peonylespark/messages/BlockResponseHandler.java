package com.quasano.peonylespark.messages;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * The user is blocked: their messages no longer come.
 */
class BlockResponseHandler extends SubJsonHttpResponseHandler {
    @Override
    protected void onErrorCodeSuccess(JSONObject result) {
        HttpClient.toastMsg(R.string.user_blocked);
    }
}
