/*
 * Click listener that passes each tap straight to the owning CommentsActivity's submitComment and
 * keeps no state of its own.
 */
package com.quasano.peonylespark.feeds;

import android.view.View;

class CommentsRefreshListener implements View.OnClickListener {
    final CommentsActivity activity;

    CommentsRefreshListener(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.submitComment();
    }
}
