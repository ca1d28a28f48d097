/*
 * Handles the reply to the picture upload. A success shows the sent-for-verification screen for
 * activity.type, and the progress dialog is dismissed in onFinish rather than only on the success
 * path.
 */
package com.quasano.peonylespark.verify;

import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;
import com.quasano.peonylespark.util.UIHelper;

import org.json.JSONObject;

class PictureVerifyResponseHandler extends SubJsonHttpResponseHandler {

    final VerifyPictureActivity activity;

    PictureVerifyResponseHandler(VerifyPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject response) {
        UIHelper.showSendVerifySuccess(activity, activity.type);
    }

    @Override
    public void onFinish() {
        activity.progressDialog.dismiss();
    }
}
