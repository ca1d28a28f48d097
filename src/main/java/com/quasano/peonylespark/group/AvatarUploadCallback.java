package com.quasano.peonylespark.group;

import android.content.Context;

import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * The new group's avatar is stored: the screen closes. The progress dialog closes either way.
 */
class AvatarUploadCallback extends SubJsonHttpResponseHandler {
    final GroupUpAvatarActivity activity;

    AvatarUploadCallback(GroupUpAvatarActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject result) {
        if (activity.photoUploader != null) {
            activity.photoUploader.deleteTempFile();
        }
        activity.setResult(GroupUpAvatarActivity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFinish() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
