/*
 * Makes the replied-to user's name inside a comment clickable, so that a tap opens that user's
 * profile.
 */
package com.quasano.peonylespark.adapter;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.quasano.peonylespark.Profile.UserProfileActivity;
import com.quasano.peonylespark.beans.Comment;

class UserNameClickSpan extends ClickableSpan {
    final CommentAdapter adapter;
    final Comment comment;

    UserNameClickSpan(CommentAdapter adapter, Comment comment) {
        super();
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        // Go to the user's profile
        Intent intent = UserProfileActivity.createIntent(adapter.context, comment.replyId, comment.replyNickname, null);
        adapter.context.startActivity(intent);
    }
}
