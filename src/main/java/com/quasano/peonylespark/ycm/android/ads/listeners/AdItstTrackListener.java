package com.quasano.peonylespark.ycm.android.ads.listeners;

/**
 * Told about what the user did with an interstitial's rich media.
 */
public interface AdItstTrackListener {

    void onEmailOpened();

    void onSmsOpened();

    void onDialOpened();

    void onUrlOpened();

    void onPictureStored();

    void onCalendarEventCreated();

    void onVideoPlayed();
}
