package com.quasano.peonylespark.group;

import android.content.Intent;

import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * The group's new place is stored: the map screen closes and hands the place back under
 * "location". The progress dialog closes either way.
 */
class GroupPostResponseHandler extends SubJsonHttpResponseHandler {
    final LocationGroupActivity activity;

    GroupPostResponseHandler(LocationGroupActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject result) {
        Intent data = new Intent();
        data.putExtra("location", activity.adapter.getSelectedLocation());
        activity.setResult(LocationGroupActivity.RESULT_OK, data);
        activity.finish();
    }

    @Override
    public void onFinish() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
