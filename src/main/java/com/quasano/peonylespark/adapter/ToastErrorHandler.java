/*
 * Response handler for server calls whose reply reports an error code. It shows the debug
 * call-failed toast and leaves the other response handling to SubJsonHttpResponseHandler.
 */
package com.quasano.peonylespark.adapter;

import android.content.Context;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

final class ToastErrorHandler extends SubJsonHttpResponseHandler {

    ToastErrorHandler(Context context) {
        super(context);
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject json) {
        HttpClient.toastMsg(R.string.debug_call_failed);
    }
}
