package com.quasano.peonylespark.ycm.android.ads.mraid2;

/**
 * Keys of the MRAID resize properties.
 */
public enum ResizeProperties {
    width, height, customClosePosition, offsetX, offsetY, allowOffscreen
}
