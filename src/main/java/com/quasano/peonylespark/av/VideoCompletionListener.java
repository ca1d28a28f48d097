package com.quasano.peonylespark.av;

import android.media.MediaPlayer;

/**
 * The interstitial closes when its video has played to the end.
 */
final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    private final PeonylesparkWebView activity;

    VideoCompletionListener(PeonylesparkWebView activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        activity.finish();
    }
}
