/*
 * Confirms deleting a post from a context menu. On click it reads the FeedBean stored as the tag
 * of the long-pressed row, asks FeedAdapter to delete that post by its id, and closes the dialog.
 */
package com.quasano.peonylespark.feeds;

import android.content.DialogInterface;
import android.widget.AdapterView;

import com.quasano.peonylespark.adapter.FeedAdapter;
import com.quasano.peonylespark.beans.FeedBean;

class FeedDeleteClickListener implements DialogInterface.OnClickListener {

    final CommentsActivity activity;
    final AdapterView.AdapterContextMenuInfo menuInfo;

    FeedDeleteClickListener(CommentsActivity activity, AdapterView.AdapterContextMenuInfo info) {
        this.activity = activity;
        this.menuInfo = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The row view must carry its FeedBean as its tag, or this cast fails.
        FeedBean post = (FeedBean)menuInfo.targetView.getTag();
        FeedAdapter.deletePost(post.feedId, activity);
        dialog.dismiss();
    }
}
