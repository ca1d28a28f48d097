package com.quasano.peonylespark.av;

import android.content.Context;
import android.widget.VideoView;

/**
 * The video of a video interstitial, filling the screen.
 */
final class VideoPlayerView extends VideoView {
    VideoPlayerView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
