package com.quasano.peonylespark.util;

/**
 * Where a banner layout added straight to an activity's content view sits.
 */
public enum PeonylesparkLayoutPosition {
    LEFT_TOP,
    CENTER_TOP,
    RIGHT_TOP,
    LEFT_MIDDLE,
    CENTER_MIDDLE,
    RIGHT_MIDDLE,
    LEFT_BOTTOM,
    CENTER_BOTTOM,
    RIGHT_BOTTOM
}
