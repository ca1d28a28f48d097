package com.quasano.peonylespark.av;

import android.view.ViewGroup;

/**
 * Off the UI thread, tells the core that subview is now shown: it reports the impression and
 * schedules the next rotation.
 */
final class SubviewThread extends Thread {
    private final PeonylesparkLayout layout;
    private final ViewGroup subview;

    SubviewThread(PeonylesparkLayout layout, ViewGroup subview) {
        this.layout = layout;
        this.subview = subview;
    }

    @Override
    public void run() {
        if (layout.adsCore != null) {
            layout.adsCore.rotateToNextAd(subview);
        }
    }
}
