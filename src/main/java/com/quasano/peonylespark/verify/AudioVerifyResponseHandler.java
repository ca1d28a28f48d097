package com.quasano.peonylespark.verify;

import android.content.Context;

import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;
import com.quasano.peonylespark.util.UIHelper;

import org.json.JSONObject;

/**
 * Reply to the audio upload. The dialog is dismissed in onFinish, as in the picture and video
 * handlers, so a failed upload closes it too.
 */
class AudioVerifyResponseHandler extends SubJsonHttpResponseHandler {

    final VerifyAudioActivity activity;

    AudioVerifyResponseHandler(VerifyAudioActivity activity, Context context) {
        super(context);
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
