package com.quasano.peonylespark.messages;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * The user is no longer blocked.
 */
class UnblockUserResponseHandler extends SubJsonHttpResponseHandler {
    final String userId;

    UnblockUserResponseHandler(String userId) {
        this.userId = userId;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject result) {
        HttpClient.toastMsg(R.string.user_unblocked);
    }
}
