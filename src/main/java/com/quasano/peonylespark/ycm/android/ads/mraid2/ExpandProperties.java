package com.quasano.peonylespark.ycm.android.ads.mraid2;

/**
 * Keys of the MRAID expand properties.
 */
public enum ExpandProperties {
    width, height, useCustomClose, isModal
}
