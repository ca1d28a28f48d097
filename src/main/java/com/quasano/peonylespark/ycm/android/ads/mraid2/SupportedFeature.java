package com.quasano.peonylespark.ycm.android.ads.mraid2;

/**
 * Device features the script asks about through mraid.supports.
 */
public enum SupportedFeature {
    sms, tel, calendar, storePicture, inlineVideo
}
