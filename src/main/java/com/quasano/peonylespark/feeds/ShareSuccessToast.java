/*
 * Shows the share-succeeded message after a completed share, reaching the activity through the
 * listener's handler.
 */
package com.quasano.peonylespark.feeds;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.HttpClient;

class ShareSuccessToast implements Runnable {

    final ShareCallbackListener listener;

    ShareSuccessToast(ShareCallbackListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        HttpClient.toastMsg(listener.handler.activity.getString(R.string.share_succeed));
    }
}
