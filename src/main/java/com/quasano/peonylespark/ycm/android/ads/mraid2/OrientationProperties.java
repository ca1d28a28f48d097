package com.quasano.peonylespark.ycm.android.ads.mraid2;

/**
 * Keys of the MRAID orientation properties.
 */
public enum OrientationProperties {
    allowOrientationChange, forceOrientation
}
