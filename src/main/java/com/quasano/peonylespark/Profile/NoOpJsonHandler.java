/*
 * Response handler that discards the JSON of a successful request; any remaining handling comes
 * only from the SubJsonHttpResponseHandler base class.
 */
package com.quasano.peonylespark.Profile;

import android.content.Context;

import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

class NoOpJsonHandler extends SubJsonHttpResponseHandler {

    final UserProfileFragment profileFragment;
    NoOpJsonHandler(final UserProfileFragment fragment, final Context context){
       super(context);
       this.profileFragment = fragment;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject data) {
        // do nothing
    }
}
