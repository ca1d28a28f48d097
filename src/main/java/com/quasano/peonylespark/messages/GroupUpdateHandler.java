package com.quasano.peonylespark.messages;

import android.app.Activity;

import com.quasano.peonylespark.adapter.EMRecentContactAdapter;
import com.quasano.peonylespark.beans.RecentContact;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What the server says about the groups of the recent group chats: each keeps its name and avatar
 * and the list is shown again.
 */
class GroupUpdateHandler extends SubJsonHttpResponseHandler {
    final RecentGroupContactsFragment fragment;

    GroupUpdateHandler(RecentGroupContactsFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    protected void onErrorCodeSuccessArray(JSONArray result) {
        for (int i = 0; i < result.length(); i++) {
            JSONObject json = result.optJSONObject(i);
            if (json == null || json.optString("gid").isEmpty()) {
                continue;
            }
            RecentContact group = EMRecentContactAdapter.getOrCreateContact(json.optString("gid"), 1);
            group.Nickname = json.optString("name", group.Nickname);
            group.Avatar = json.optString("avatar", group.Avatar);
            EMRecentFragment.fillContactInfo(group, null);
            group.save();
        }
        if (fragment.getActivity() != null) {
            fragment.contactAdapter.setContacts(EMRecentContactAdapter.getContacts(1));
        }
    }
}
