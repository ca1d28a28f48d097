package com.quasano.peonylespark.Profile;

import android.content.Context;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

class ReportResponseHandler extends SubJsonHttpResponseHandler {

    final JubaoActivity activity;

    ReportResponseHandler(JubaoActivity act, Context c) {
        super(c);
        activity = act;
    }

    @Override
    public void onFinish() {
        activity.progressDialog.dismiss();
        HttpClient.toastMsg(R.string.submit_success);
        activity.finish();
    }

}
