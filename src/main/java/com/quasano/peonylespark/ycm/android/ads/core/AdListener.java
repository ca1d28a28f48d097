package com.quasano.peonylespark.ycm.android.ads.core;

/**
 * Told by a controller when its ad has become visible.
 */
public interface AdListener {

    void onVisible();
}
