package com.quasano.peonylespark.ycm.android.ads.banner;

import com.quasano.peonylespark.ycm.android.ads.controller.BaseAdController;

/**
 * Controller of a banner ad.
 */
public class BannerAd extends BaseAdController {

    /** Marks the banner closed and stops it. */
    public void close() {
        closed = true;
        stop();
    }
}
