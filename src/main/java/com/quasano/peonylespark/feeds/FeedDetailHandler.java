/*
 * Loads one post's details into the comments screen. The reply is parsed into a FeedBean, which
 * becomes both the adapter's feed and the shared static post, and the list is then redrawn.
 */
package com.quasano.peonylespark.feeds;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.beans.FeedBean;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

class FeedDetailHandler extends SubJsonHttpResponseHandler{

    final CommentsActivity activity;

    FeedDetailHandler(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject json) {
        if (json != null) {
            try {
                    FeedBean bean = new FeedBean(json);
                    activity.adapter.feed = bean;
                    // Setting the static post here lets the comment handlers update its comment
                    // count later.
                    CommentsActivity.post = bean;
                    activity.adapter.notifyDataSetChanged();
            } catch (Exception e) {
                Log.e("REST", "There was an IO Stream related error", e);
            }
        }
    }
}
