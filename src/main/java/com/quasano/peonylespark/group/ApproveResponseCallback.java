package com.quasano.peonylespark.group;

import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * The answer to turning down an application; the screen already shows it as refused.
 */
class ApproveResponseCallback extends SubJsonHttpResponseHandler {
    final GroupSystemNotifyDetailActivity activity;

    ApproveResponseCallback(GroupSystemNotifyDetailActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject result) {
        activity.setResult(GroupSystemNotifyDetailActivity.RESULT_OK);
    }
}
