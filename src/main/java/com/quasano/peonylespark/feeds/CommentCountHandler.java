/*
 * Handles the server reply after a comment is sent. It bumps the shared post's comment count and
 * stores the server-assigned index on the comment.
 */
package com.quasano.peonylespark.feeds;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.beans.Comment;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

class CommentCountHandler extends SubJsonHttpResponseHandler {

    final CommentsActivity activity;
    final Comment comment;

    CommentCountHandler(CommentsActivity activity, Comment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject json) {
        try {
            // The shared static post may be null, and then only the index is recorded.
            if (CommentsActivity.post != null) {
                CommentsActivity.post.commentsCount ++;
            }
            // optInt gives 0 when "comments_index" is missing, so the comment then gets index 0.
            comment.commentIndex = json.optInt("comments_index");
        } catch (Exception e) {
            Log.e("REST", "There was an IO Stream related error", e);
        }
    }
}
