package com.quasano.peonylespark.group;

import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * The application was sent: the screen closes with result 601, which the group screens show as
 * "applied". When it fails, the user may send it again.
 */
class ApplyResponseHandler extends SubJsonHttpResponseHandler {
    final GroupApplyActivity activity;

    ApplyResponseHandler(GroupApplyActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject result) {
        activity.setResult(601);
        activity.finish();
    }

    @Override
    public void fail() {
        activity.submitting = false;
    }
}
