package com.quasano.peonylespark.messages;

import android.content.Context;

import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * New messages from the other user: they join the chat (known ones are skipped, new ones stored)
 * and the chat scrolls to them. Pulling may start again when the answer is in.
 */
class PullMessageResponseHandler extends SubJsonHttpResponseHandler {
    final MessageActivity activity;

    PullMessageResponseHandler(MessageActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onErrorCodeSuccessArray(JSONArray result) {
        if (result.length() == 0 || activity.isFinishing()) {
            return;
        }
        int before = activity.chatAdapter.getCount();
        activity.chatAdapter.addMessages(result);
        activity.chatAdapter.notifyDataSetChanged();
        if (activity.chatAdapter.getCount() > before) {
            activity.needsRecentUpdate = true;
            new ScrollToBottomRunnable(activity).run();
        }
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject result) {
        if (result != null && result.optJSONArray("messages") != null) {
            onErrorCodeSuccessArray(result.optJSONArray("messages"));
        }
    }

    @Override
    public void onFinish() {
        activity.pulling = false;
    }
}
