package com.quasano.peonylespark.messages;

import android.app.Activity;

import com.quasano.peonylespark.adapter.EMRecentContactAdapter;
import com.quasano.peonylespark.beans.RecentContact;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What the server says about the users of the recent chats (name, avatar, VIP, distance): the
 * kept chats take it, keep their own last message and time, and are shown again.
 */
class MessageInfoHandler extends SubJsonHttpResponseHandler {
    final EMRecentFragment fragment;

    MessageInfoHandler(EMRecentFragment fragment, Activity activity) {
        super(activity);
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
            contact.Nickname = json.optString("nickname", contact.Nickname);
            contact.Avatar = json.optString("avatar", contact.Avatar);
            contact.Vip = json.optInt("is_vip", contact.Vip);
            contact.DistanceRaw = json.optDouble("distance", contact.DistanceRaw);
            EMRecentFragment.fillContactInfo(contact, null);
            contact.save();
        }
        if (fragment.getActivity() != null) {
            fragment.contactAdapter.setContacts(EMRecentContactAdapter.getContacts(0));
        }
    }
}
