package com.quasano.peonylespark.group;

import android.content.Context;

import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * A photo was added to the album: its address joins the album on screen. The progress dialog
 * closes either way.
 */
class AlbumUploadResponse extends SubJsonHttpResponseHandler {
    final GroupProfileActivity activity;

    AlbumUploadResponse(GroupProfileActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject result) {
        activity.pendingBitmap = null;
        if (result == null || activity.groupInfo == null) {
            return;
        }
        String url = result.optString("url", null);
        if (url != null) {
            activity.groupInfo.albumUrls.add(url);
            activity.postAlbumUpdate();
        }
    }

    @Override
    public void onFinish() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
