package com.quasano.peonylespark.ycm.android.ads.views;

import android.view.View;

/**
 * How an ExpandDialog shows the ad: size in pixels, background colour, whether the ad draws its
 * own close control, and what the close control does.
 */
final class DialogProperties {
    int width;
    int height;
    int backgroundColor;
    boolean useCustomClose;
    View.OnClickListener listener;
}
