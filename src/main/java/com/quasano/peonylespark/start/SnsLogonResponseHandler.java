/*
 * Forwards a successful social-login reply to SNSLogon.handleLoginResult. When the request ends,
 * it clears the busy flag and dismisses the progress dialog if one is set.
 */
package com.quasano.peonylespark.start;

import android.content.Context;

import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

class SnsLogonResponseHandler extends SubJsonHttpResponseHandler {

    final SNSLogon logon;

    SnsLogonResponseHandler(SNSLogon logon, Context mContext) {
        super(mContext);
        this.logon = logon;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject result) {
        logon.handleLoginResult(result);
    }

    @Override
    public void onFinish() {
        logon.busy = false;
        if (logon.progressDialog != null) {
            logon.progressDialog.dismiss();
        }
    }
}
