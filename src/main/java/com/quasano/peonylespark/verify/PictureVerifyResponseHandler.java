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
        // The progress dialog is dismissed here, before the success screen for activity.type is
        // shown.
        activity.progressDialog.dismiss();
        UIHelper.showSendVerifySuccess(activity, activity.type);
    }
}
