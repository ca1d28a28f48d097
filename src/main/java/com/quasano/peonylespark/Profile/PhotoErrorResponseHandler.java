/*
 * Response handler for the photo report request: on success it only shows the submit-success
 * toast. The activity reference is stored but not read here.
 */
package com.quasano.peonylespark.Profile;

import android.content.Context;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

class PhotoErrorResponseHandler extends SubJsonHttpResponseHandler {

    final FullScreenPhotoActivity activity;

    PhotoErrorResponseHandler(FullScreenPhotoActivity act, Context c) {
        // The context is handed to the superclass handler for its own use.
        super(c);
        activity = act;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject response) {
        HttpClient.toastMsg(R.string.submit_success);
    }

}
