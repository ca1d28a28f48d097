package com.quasano.peonylespark.av;

import android.media.MediaPlayer;

import com.quasano.peonylespark.util.L;

/**
 * A video that can't be played closes the interstitial.
 */
final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    private final PeonylesparkWebView activity;

    VideoErrorListener(PeonylesparkWebView activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        L.e("AdsMOGO SDK", "video error " + what + "/" + extra);
        activity.finish();
        return true;
    }
}
