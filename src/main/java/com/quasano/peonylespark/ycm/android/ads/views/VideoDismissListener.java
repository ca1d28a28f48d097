package com.quasano.peonylespark.ycm.android.ads.views;

import android.content.DialogInterface;

/**
 * When the video dialog goes away the ad's full-screen content is closed.
 */
final class VideoDismissListener implements DialogInterface.OnDismissListener {
    private final AdMessageHandler handler;

    VideoDismissListener(AdMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        handler.webView.notifyClose();
    }
}
