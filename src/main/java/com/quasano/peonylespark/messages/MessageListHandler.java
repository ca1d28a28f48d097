package com.quasano.peonylespark.messages;

import com.quasano.peonylespark.adapter.EMRecentContactAdapter;
import com.quasano.peonylespark.beans.RecentContact;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's recent chats as the server knows them (for a device that kept none): each becomes a
 * kept chat, and the list shows them.
 */
class MessageListHandler extends SubJsonHttpResponseHandler {
    final EMRecentFragment fragment;

    MessageListHandler(EMRecentFragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
    }

    @Override
    protected void onErrorCodeSuccessArray(JSONArray result) {
        for (int i = 0; i < result.length(); i++) {
            JSONObject json = result.optJSONObject(i);
            if (json == null || json.optString("user_id").isEmpty()) {
                continue;
            }
            RecentContact contact = EMRecentContactAdapter.getOrCreateContact(json.optString("user_id"), 0);
            contact.updateFromJson(json);
            contact.save();
        }
        if (fragment.getActivity() != null && result.length() > 0) {
            fragment.removeContacts(EMRecentContactAdapter.getContacts(0));
        }
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject result) {
        if (result != null && result.optJSONArray("list") != null) {
            onErrorCodeSuccessArray(result.optJSONArray("list"));
        }
    }
}
