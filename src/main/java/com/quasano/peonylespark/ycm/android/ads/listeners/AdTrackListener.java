package com.quasano.peonylespark.ycm.android.ads.listeners;

/**
 * Told about what the user did with a banner's rich media.
 */
public interface AdTrackListener {

    void onEmailOpened();

    void onSmsOpened();

    void onDialOpened();

    void onUrlOpened();

    void onExpanded();

    void onResized();

    void onPictureStored();

    void onCalendarEventCreated();

    void onVideoPlayed();
}
