/*
 * Updates a pair of icons when a message with what equal to 1 arrives. The first view is shown and
 * the second is hidden. The voice code passes the loading view first and the playing view second,
 * so this returns a row to its idle icons.
 */
package com.quasano.peonylespark.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

public class PlaybackHandler extends Handler {

    private ImageView showView = null;
    private ImageView hideView = null;

    public PlaybackHandler(ImageView showView, ImageView hideView) {
        this.showView = showView;
        this.hideView = hideView;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages are ignored unless both views were supplied, and any what value other than 1 is
        // ignored.
        if (showView == null || hideView == null)
            return;
        if (msg.what == 1) {
            if (showView != null)
                showView.setVisibility(View.VISIBLE);
            if (hideView != null)
                hideView.setVisibility(View.INVISIBLE);
        }
    }
}
