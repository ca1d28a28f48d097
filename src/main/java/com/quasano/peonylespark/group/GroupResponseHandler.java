package com.quasano.peonylespark.group;

import android.view.View;

import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * Reads the group's profile, shows it and rebuilds the menu for the user's role.
 */
class GroupResponseHandler extends SubJsonHttpResponseHandler {
    final GroupProfileActivity activity;

    GroupResponseHandler(GroupProfileActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject result) {
        if (result == null || activity.isFinishing()) {
            return;
        }
        if (activity.groupInfo == null) {
            activity.groupInfo = new GroupInfo(result);
        } else {
            activity.groupInfo.update(result);
        }
        activity.isOwner = activity.groupInfo.isOwner;
        activity.albumCount = activity.groupInfo.albumUrls.size();
        if (activity.albumCount > 0) {
            activity.pictureWall.setVisibility(View.VISIBLE);
            activity.pictureWall.setDisplayStatus(activity.albumCount);
        }
        activity.handler.sendEmptyMessage(ProfileMessageHandler.GROUP_LOADED);
    }
}
