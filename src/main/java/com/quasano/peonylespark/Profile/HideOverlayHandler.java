/*
 * Hides the fragment's star container when the request succeeds; only the success callback touches
 * it here.
 */
package com.quasano.peonylespark.Profile;

import android.view.View;

import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

class HideOverlayHandler extends SubJsonHttpResponseHandler {
    final UserProfileFragment profileFragment;
    HideOverlayHandler(final UserProfileFragment fragment){

        this.profileFragment = fragment;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject response) {
        profileFragment.starContainer.setVisibility(View.GONE);
    }
}
