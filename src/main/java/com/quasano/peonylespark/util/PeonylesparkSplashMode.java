package com.quasano.peonylespark.util;

/**
 * Where a splash ad sits: over the whole screen, or in the top or bottom 70% of it.
 */
public enum PeonylesparkSplashMode {
    FULLSCREEN,
    TOP,
    BOTTOM
}
