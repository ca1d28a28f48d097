package com.quasano.peonylespark.ycm.android.ads.views;

import java.util.TimerTask;

/**
 * Each tick asks the GIF view's handler (message 1) to draw the next frame on its own thread.
 */
final class FrameTimerTask extends TimerTask {
    private final GifImageView view;

    FrameTimerTask(GifImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.handler.sendEmptyMessage(1);
    }
}
