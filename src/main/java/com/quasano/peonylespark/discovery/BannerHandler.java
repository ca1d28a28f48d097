package com.quasano.peonylespark.discovery;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs on the main thread: each message from SlideTimerTask moves the banner one page on,
 * wrapping after the last page.
 */
class BannerHandler extends Handler {

    final DiscoveryFragment fragment;

    BannerHandler(DiscoveryFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // No banners yet: nothing to slide.
        if (fragment.bannerPager == null || fragment.bannerPager.getAdapter() == null || fragment.pageCount <= 0) {
            return;
        }
        fragment.currentPosition = (fragment.currentPosition + 1) % fragment.pageCount;
        fragment.bannerPager.setCurrentItem(fragment.currentPosition);
    }
}
