/*
 * Handles taps on rows of the comments list. Row 0, the post itself, clears the reply target, and
 * any later row makes that comment's author the reply target.
 */
package com.quasano.peonylespark.feeds;

import android.view.View;
import android.widget.AdapterView;

import com.quasano.peonylespark.beans.Comment;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
    private final CommentsActivity activity;

    CommentItemClickListener(CommentsActivity commentsActivity) {
        activity = commentsActivity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        if (position > 0) {
            // Reads the row from the activity's package-visible comment adapter; here even the
            // user's own comment becomes a reply target.
            Comment comment = (Comment) activity.adapter.getItem(position);
            activity.setReplyTarget(comment.nickname, comment.userId);
        } else {
            activity.clearReplyTarget();
        }
    }
}
