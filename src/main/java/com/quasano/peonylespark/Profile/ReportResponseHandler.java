/*
 * Response handler for the report screen: on success it shows the submit-success toast and closes
 * the screen, and in onFinish it closes the screen's progress dialog.
 */
package com.quasano.peonylespark.Profile;

import android.content.Context;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

class ReportResponseHandler extends SubJsonHttpResponseHandler {

    final JubaoActivity activity;

    ReportResponseHandler(JubaoActivity act, Context c) {
        super(c);
        activity = act;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject result) {
        // The toast goes through HttpClient rather than the activity, so it can still show after
        // the activity finishes.
        HttpClient.toastMsg(R.string.submit_success);
        activity.finish();
    }

    @Override
    public void onFinish() {
        // This dismisses the activity's own progressDialog field, so that field must be set before
        // the request is sent.
        activity.progressDialog.dismiss();
    }

}
