package com.quasano.peonylespark.av;

import android.media.MediaPlayer;

/**
 * Starts the video (and its countdown) once it is ready.
 */
final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    private final PeonylesparkWebView activity;

    VideoPreparedListener(PeonylesparkWebView activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        activity.startVideo();
    }
}
