/*
 * Shows the share-failed message after a share error, reaching the activity through the listener's
 * handler.
 */
package com.quasano.peonylespark.feeds;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.HttpClient;

class ShareErrorToast implements Runnable {

    final ShareCallbackListener listener;

    ShareErrorToast(ShareCallbackListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        HttpClient.toastMsg(listener.handler.activity.getString(R.string.share_failed));
    }
}
