package com.quasano.peonylespark.menu;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * Hands the "verify_info" answer to VerifyFragment, which stores and draws each row's state.
 */
class VerifyInfoCallback extends SubJsonHttpResponseHandler {

    final VerifyFragment fragment;

    VerifyInfoCallback(VerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject response) {
        try {
            fragment.applyVerifyInfo(response);
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }
}
