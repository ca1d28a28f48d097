/*
 * Handles the server's reply to deleting one comment. On success it shows a toast, lowers the
 * shared post's comment count, removes the comment at the stored position from the activity's
 * adapter and redraws the list.
 */
package com.quasano.peonylespark.feeds;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

class CommentDeleteHandler extends SubJsonHttpResponseHandler {

    final CommentsActivity activity;
    final int position;

    CommentDeleteHandler(CommentsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject response) {
        try {
            HttpClient.toastMsg(2131231053);
            // The post is a static on CommentsActivity and may be unset, so the count is
            // decremented only when it exists.
            if (CommentsActivity.post != null)
                CommentsActivity.post.commentsCount--;
            this.activity.adapter.removeComment(this.position);
            this.activity.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e("REST", "There was an IO Stream related error", e);
        }
    }
}
