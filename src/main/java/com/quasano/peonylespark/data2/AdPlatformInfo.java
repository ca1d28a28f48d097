package com.quasano.peonylespark.data2;

/**
 * Which adapter classes serve one ad platform, per ad format. A *Type is 0 for an SDK adapter, 1 for
 * an API adapter, 2 for both (SDK first) and 3 for none; a *Flag of 1 means the format is offered.
 */
public class AdPlatformInfo {
    public int bannerType = 3;
    public String bannerApiClass = "";
    public String bannerSdkClass = "";

    public int interstitialType = 3;
    public String interstitialApiClass = "";
    public String interstitialSdkClass = "";
    public int interstitialFlag = 0;

    public int videoType = 3;
    public String videoApiClass = "";
    public String videoSdkClass = "";
    public int videoFlag = 0;

    public int splashType = 3;
    public String splashApiClass = "";
    public String splashSdkClass = "";
}
