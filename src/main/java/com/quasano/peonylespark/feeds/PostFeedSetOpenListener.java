/*
 * Opens PostFeedSetActivity with the activity's current scope. The result comes back to
 * AddFeedActivity under request code 12681.
 */
package com.quasano.peonylespark.feeds;

import android.content.Intent;
import android.view.View;

class PostFeedSetOpenListener implements View.OnClickListener {

    final AddFeedActivity activity;

    PostFeedSetOpenListener(AddFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = PostFeedSetActivity.createIntent(activity, activity.scope, 0);
        activity.startActivityForResult(intent, 12681);
    }
}
