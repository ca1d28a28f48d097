package com.quasano.peonylespark.controller.listener;

import android.view.ViewGroup;

/**
 * What a banner core tells about its rotation. adName is the platform's name ("补余" for a house ad).
 */
public interface AdListener {
    /** A platform's adapter was built and is requesting an ad. */
    void onAdLoaded(String adName);

    /** A new ad is on screen in adView. */
    void onAdRotated(ViewGroup adView, String adName);

    /** No platform had an ad this round. */
    void onNoAdAvailable();

    /** A touch on the shown ad is about to be reported as a click. */
    void onRotateStart();

    void onAdClick(String adName);
}
