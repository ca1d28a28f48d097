/*
 * Response handler with an empty success callback, so a successful reply changes nothing here
 * beyond what SubJsonHttpResponseHandler itself does.
 */
package com.quasano.peonylespark.Profile;

import android.content.Context;

import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

class NoOpResponseHandler extends SubJsonHttpResponseHandler {
     final UserProfileFragment profileFragment;

     NoOpResponseHandler(final UserProfileFragment fragment, final Context context){
         super(context);
         this.profileFragment = fragment;
     }
    @Override
    protected void onErrorCodeSuccess(JSONObject data) {

    }
}
