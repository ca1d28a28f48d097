package com.quasano.peonylespark.group;

import com.quasano.peonylespark.beans.Member;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the group's members into the screen's member list and shows their avatars.
 */
class MembersResponseHandler extends SubJsonHttpResponseHandler {
    final GroupProfileActivity activity;

    MembersResponseHandler(GroupProfileActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onErrorCodeSuccessArray(JSONArray result) {
        activity.members.clear();
        for (int i = 0; i < result.length(); i++) {
            JSONObject json = result.optJSONObject(i);
            if (json != null) {
                Member member = new Member();
                member.updateFromJson(json);
                activity.members.add(member);
            }
        }
        activity.handler.sendEmptyMessage(ProfileMessageHandler.MEMBERS_LOADED);
    }
}
