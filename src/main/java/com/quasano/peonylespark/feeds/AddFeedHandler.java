/*
 * Routes main-thread messages to AddFeedActivity: a `what` of 0 makes it rebuild its content, and
 * any other value makes it remove stale tags.
 */
package com.quasano.peonylespark.feeds;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class AddFeedHandler extends Handler {
    private final AddFeedActivity activity;

    AddFeedHandler(AddFeedActivity activity, Looper mainLooper) {
        super(mainLooper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            activity.rebuildContent();
        } else {
            activity.removeStaleTags();
        }
    }
}
