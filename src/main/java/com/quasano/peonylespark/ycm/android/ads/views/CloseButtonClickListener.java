package com.quasano.peonylespark.ycm.android.ads.views;

import android.view.View;

/**
 * The close control of a resized or expanded ad: sends the MRAID close command (1001) to the
 * handler, as mraid.close() does.
 */
final class CloseButtonClickListener implements View.OnClickListener {
    private final AdMessageHandler handler;

    CloseButtonClickListener(AdMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.sendEmptyMessage(1001);
    }
}
