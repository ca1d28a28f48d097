/*
 * Receives the result of each share started by FeedShareHandler and shows a toast for it. Cancel
 * and error both show the share-failed message, and completion shows the success message.
 */
package com.quasano.peonylespark.feeds;

import android.os.Handler;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ShareCallbackListener implements PlatformActionListener {

    final FeedShareHandler handler;

    ShareCallbackListener(FeedShareHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // The toast is posted to the activity's main looper, so it runs on the UI thread whichever
        // thread made the callback.
        Handler uiHandler = new Handler(handler.activity.getMainLooper());
        uiHandler.post(new ShareCancelToast(this));
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap hashMap) {
        Handler uiHandler = new Handler(handler.activity.getMainLooper());
        uiHandler.post(new ShareSuccessToast(this));
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Handler uiHandler = new Handler(handler.activity.getMainLooper());
        uiHandler.post(new ShareErrorToast(this));
    }
}
