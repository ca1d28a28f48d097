package com.quasano.peonylespark.ycm.android.ads.listeners;

/**
 * Told when an ad opens its landing page or full-screen content and when that closes.
 */
public interface AdLaunchListener {

    void onLaunch();

    void onTrack();

    void onClick();

    void onClose();

    void onShow();

    void onFinish();
}
