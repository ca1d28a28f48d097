package com.quasano.peonylespark.controller.container;

import android.view.ViewGroup;

/**
 * What an ad adapter reports its result to (the banner, splash or interstitial core).
 */
public interface AdContainer {
    /** The request failed; adView, if not null, is the view to take down. The core moves on to the next platform. */
    void onAdFailed(ViewGroup adView);

    /** The ad is ready in container, for platform type, at the given size in pixels. */
    void showAdWithSize(ViewGroup container, int type, int width, int height);
}
