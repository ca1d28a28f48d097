package com.quasano.peonylespark.ycm.android.ads.mraid2;

/**
 * Orientation an expanded ad may force; none leaves it to the device.
 */
public enum Orientation {
    portrait, landscape, none
}
