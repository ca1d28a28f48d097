package com.quasano.peonylespark.messages;

import android.view.View;

import com.easemob.chat.EMMessage;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Older messages of the chat from the server: each one not already in the chat joins it, the list
 * keeps showing what it showed, and the oldest time becomes where the next page starts ("-1" once
 * there is nothing older).
 */
class HistoryResponseHandler extends SubJsonHttpResponseHandler {
    final EMChatActivity activity;

    HistoryResponseHandler(EMChatActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onErrorCodeSuccessArray(JSONArray result) {
        if (activity.isFinishing()) {
            return;
        }
        int added = 0;
        long oldest = Long.MAX_VALUE;
        for (int i = 0; i < result.length(); i++) {
            JSONObject json = result.optJSONObject(i);
            if (json == null) {
                continue;
            }
            HistoryMessage history = new HistoryMessage(json);
            oldest = Math.min(oldest, history.time);
            if (history.type < 1 || history.type > 5 || known(history)) {
                continue;
            }
            EMMessage message = activity.buildHistoryMessage(history);
            activity.conversation.addMessage(message);
            added++;
        }
        activity.conversation.resetUnsetMsgCount();
        activity.oldestMessageTime = oldest == Long.MAX_VALUE ? "-1" : String.valueOf(oldest * 1000L);
        if (added > 0) {
            activity.messageAdapter.refresh();
            activity.messageList.setSelection(added);
        }
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject result) {
        onErrorCodeSuccessArray(result != null && result.optJSONArray("list") != null
                ? result.optJSONArray("list") : new JSONArray());
    }

    /** A message of the same time and direction is in the chat already. */
    private boolean known(HistoryMessage history) {
        long time = history.time * 1000L;
        for (int i = 0; i < activity.conversation.getMsgCount(); i++) {
            EMMessage message = activity.conversation.getMessage(i);
            boolean received = message.direct == com.easemob.chat.MessageDirection.RECEIVE;
            if (message.getMsgTime() / 1000L == time / 1000L && received == history.received) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onFinish() {
        activity.loadingHistory = false;
        activity.loadingBar.setVisibility(View.GONE);
    }
}
