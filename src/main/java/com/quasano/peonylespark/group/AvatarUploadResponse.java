package com.quasano.peonylespark.group;

import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * The group's new avatar is stored: its address replaces the old one. The progress dialog closes
 * either way.
 */
class AvatarUploadResponse extends SubJsonHttpResponseHandler {
    final GroupProfileActivity activity;

    AvatarUploadResponse(GroupProfileActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject result) {
        if (result != null && activity.groupInfo != null) {
            activity.groupInfo.avatarUrl = result.optString("avatar", activity.groupInfo.avatarUrl);
            activity.postHeaderUpdate();
        }
        if (activity.photoUploader != null) {
            activity.photoUploader.deleteTempFile();
        }
    }

    @Override
    public void onFinish() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
