/*
 * Runs when the user confirms the delete dialog opened from the post menu. It deletes the parent's
 * feed by id through FeedAdapter and then closes the dialog.
 */
package com.quasano.peonylespark.adapter;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final PostMenuItemClickListener parent;

    ConfirmDeleteListener(PostMenuItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The feed and the context are read from the parent menu listener when the button is
        // pressed.
        FeedAdapter.deletePost(parent.feed.feedId, parent.context);
        dialog.dismiss();
    }
}
