/*
 * Shows the share-failed message after a cancelled share, reaching the activity through the
 * listener's handler.
 */
package com.quasano.peonylespark.feeds;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.HttpClient;

class ShareCancelToast implements Runnable {

    final ShareCallbackListener listener;

    ShareCancelToast(ShareCallbackListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        HttpClient.toastMsg(listener.handler.activity.getString(R.string.share_failed));
    }
}
