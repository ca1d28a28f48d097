/*
 * Handles the reply to saving the post setting chosen in PostFeedSetActivity.
 */
package com.quasano.peonylespark.feeds;

import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

class PostFeedSetSaveHandler extends SubJsonHttpResponseHandler {

    final PostFeedSetActivity activity;

    PostFeedSetSaveHandler(PostFeedSetActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject json) {
        // On success the chosen value is copied to the current user's chat field before the base
        // handling runs.
        User.getCurrent().chat = activity.value;
        super.onErrorCodeSuccess(json);
    }

    @Override
    public void onFinish() {
        // The settings screen closes after both success and failure.
        activity.finish();
        super.onFinish();
    }
}
