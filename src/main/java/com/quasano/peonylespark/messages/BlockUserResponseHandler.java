package com.quasano.peonylespark.messages;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.adapter.EMRecentContactAdapter;
import com.quasano.peonylespark.events.RecentUpdateEvent;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.ShareApplication;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * The user is blocked: their chat leaves the recent chats.
 */
class BlockUserResponseHandler extends SubJsonHttpResponseHandler {
    final String userId;

    BlockUserResponseHandler(String userId) {
        this.userId = userId;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject result) {
        EMRecentContactAdapter.deleteContact(userId);
        ShareApplication.getSingleBus().post(new RecentUpdateEvent());
        HttpClient.toastMsg(R.string.user_blocked);
    }
}
