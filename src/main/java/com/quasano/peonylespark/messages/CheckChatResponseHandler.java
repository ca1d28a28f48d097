package com.quasano.peonylespark.messages;

import android.view.View;

import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * What the chat with a user allows: whether messages may be sent (and why not), whether the user
 * blocked them, whether messages also go to the app's server, and whether to offer following.
 */
class CheckChatResponseHandler extends SubJsonHttpResponseHandler {
    final EMChatActivity activity;

    CheckChatResponseHandler(EMChatActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject result) {
        if (result == null || activity.isFinishing()) {
            return;
        }
        activity.canSend = result.optBoolean("can_send", true);
        activity.reasonCode = result.optInt("reason_code", -1);
        activity.blockReason = result.has("reason") && !result.isNull("reason") ? result.optString("reason") : null;
        activity.isBlocked = result.optBoolean("is_blocked", false);
        activity.useHuanxin = result.optBoolean("use_huanxin", true);
        activity.showFollow = result.optBoolean("show_follow", false);
        activity.followBar.setVisibility(activity.showFollow && activity.chatType == 0 ? View.VISIBLE : View.GONE);
        activity.invalidateOptionsMenu();
    }
}
