package com.quasano.peonylespark.ycm.android.ads.mraid2;

/**
 * Where the ad is placed: in the page or as a full-screen interstitial.
 */
public enum PlacementType {
    inline, interstitial
}
