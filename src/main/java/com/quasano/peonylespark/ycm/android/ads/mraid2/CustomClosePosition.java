package com.quasano.peonylespark.ycm.android.ads.mraid2;

/**
 * Where the close control of a resized ad sits; MraidCommands writes top_right as "top-right".
 */
public enum CustomClosePosition {
    top_left, top_center, top_right, center, bottom_left, bottom_center, bottom_right
}
