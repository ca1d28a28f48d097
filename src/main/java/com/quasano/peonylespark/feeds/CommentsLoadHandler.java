/*
 * Fills the comments screen from a server reply. Each entry of "info" becomes a comment added to
 * the adapter, and each entry of "like_user" becomes a liker. The smallest comment index seen is
 * kept in the activity's minId, the comments are sorted, and the shared post's count is set to the
 * number of comments read. onFinish then clears the loading flag and reloads the post.
 */
package com.quasano.peonylespark.feeds;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.beans.Comment;
import com.quasano.peonylespark.beans.Member;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

class CommentsLoadHandler extends SubJsonHttpResponseHandler {

    final CommentsActivity activity;

    CommentsLoadHandler(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject json) {
        // Declared outside the loop so that its final value, the number of comments read, can be
        // used after the loop.
        int i;
        try {
            JSONArray array = json.getJSONArray("info");
            for (i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);

                Comment tag = new Comment(jsonObject);
                activity.adapter.addComment(tag);
                // minId only ever shrinks here, so it tracks the lowest index over every loaded
                // reply.
                if (activity.minId > tag.commentIndex) {
                    activity.minId = tag.commentIndex;
                }
            }

            JSONArray likeUsers = json.getJSONArray("like_user");
            // Likers are walked from last to first before being added to the adapter.
            for (int index = likeUsers.length() - 1; index >= 0; index--) {
                final JSONObject jsonObject = likeUsers.getJSONObject(index);

                Member user = new Member();
                user.updateFromJson(jsonObject);
                activity.adapter.addLike(user);
            }
            // i is an int loop count, so this test holds for any reply that gets this far.
            if (i < Integer.MAX_VALUE) {
                activity.adapter.expanded = false;
            }
            activity.adapter.sortComments();

            if (CommentsActivity.post != null) {
                // If parsing throws partway through, this line is skipped and the count keeps its
                // old value.
                CommentsActivity.post.commentsCount = i;
            }

        } catch (Exception e) {
            Log.e("REST", "There was an IO Stream related error", e);
        }
    }

    @Override
    public void onFinish() {
        // onFinish runs after success or failure, so loading is cleared and the post reloaded
        // either way.
        activity.loading = false;
        activity.loadPost();
    }
}
