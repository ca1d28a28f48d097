package com.quasano.peonylespark.group;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * The answer to accepting an application: the user is now a member. The progress dialog closes
 * either way.
 */
class JoinResponseCallback extends SubJsonHttpResponseHandler {
    final GroupSystemNotifyDetailActivity activity;

    JoinResponseCallback(GroupSystemNotifyDetailActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject result) {
        HttpClient.toastMsg(R.string.ok);
        activity.setResult(GroupSystemNotifyDetailActivity.RESULT_OK);
    }

    @Override
    public void onFinish() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
