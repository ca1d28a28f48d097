/*
 * Response handler whose success callback is empty, so a successful JSON body is ignored and only
 * handling inherited from SubJsonHttpResponseHandler applies.
 */
package com.quasano.peonylespark.Profile;

import android.content.Context;

import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

class NoOpFeedbackHandler extends SubJsonHttpResponseHandler{
   final UserProfileFragment profileFragment;

    NoOpFeedbackHandler(final UserProfileFragment fragment, final Context context){
      super(context);
      this.profileFragment = fragment;
    }
    @Override
    protected void onErrorCodeSuccess(JSONObject response) {
        // do nothing
    }
}
