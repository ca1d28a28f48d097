package com.quasano.peonylespark.ycm.android.ads.core;

/**
 * Callback a controller keeps for its ad; the controllers only hold and drop it.
 */
public interface AdCallback {
}
