package com.quasano.peonylespark.group;

import android.content.Context;

import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * Reads whether the user may create a group (how many they created and may create, their contacts
 * and invitations) and redraws the create screen's buttons.
 */
class GroupCreateCheckCallback extends SubJsonHttpResponseHandler {
    final CreateGroupActivity activity;

    GroupCreateCheckCallback(CreateGroupActivity activity, Context context) {
        super(context);
        this.activity = activity;
        activity.checking = true;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject result) {
        if (result == null) {
            return;
        }
        activity.createdCount = result.optInt("created_count");
        activity.maxCreateCount = result.optInt("max_create_count");
        activity.inviteCount = result.optInt("invite_count");
        activity.memberCount = result.optInt("member_count");
        activity.pendingInviteCount = result.optInt("pending_invite_count");
        activity.ready = true;
        activity.updateButtons();
    }

    @Override
    public void onFinish() {
        activity.checking = false;
    }
}
