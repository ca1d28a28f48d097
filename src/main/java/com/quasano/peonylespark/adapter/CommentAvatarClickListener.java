/*
 * Opens the profile of a comment's author when the comment's avatar is tapped, using the comment
 * adapter's context.
 */
package com.quasano.peonylespark.adapter;

import android.content.Intent;
import android.view.View;

import com.quasano.peonylespark.Profile.UserProfileActivity;
import com.quasano.peonylespark.beans.Comment;

class CommentAvatarClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final Comment comment;

    CommentAvatarClickListener(CommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // This uses the comment's own author fields, while UserNameClickSpan uses the reply fields
        // of the same comment.
        Intent intent = UserProfileActivity.createIntent(adapter.context, comment.userId, comment.nickname, comment.avatar);
        adapter.context.startActivity(intent);
    }
}
