/*
 * Handles the reply to markViewed's "viewed" post. A successful reply triggers no action, so the
 * list stays unchanged.
 */
package com.quasano.peonylespark.friends;

import android.content.Context;

import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

class ViewedResponseHandler extends SubJsonHttpResponseHandler {

    final BaseFriendFragment fragment;

    ViewedResponseHandler(BaseFriendFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject response) {
    }
}
