package com.quasano.peonylespark.av;

import android.view.MotionEvent;
import android.view.View;

/**
 * A tap on the video pauses it or plays it on.
 */
final class VideoTouchListener implements View.OnTouchListener {
    private final PeonylesparkWebView activity;

    VideoTouchListener(PeonylesparkWebView activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && activity.videoView != null && activity.started) {
            if (activity.videoView.isPlaying()) {
                activity.videoView.pause();
            } else {
                activity.videoView.start();
            }
        }
        return true;
    }
}
