package com.quasano.peonylespark.av;

import com.quasano.peonylespark.controller.AdsMogoCore;

/**
 * Starts (or resumes) the layout's rotation, building its core the first time.
 */
final class StartRotateRunnable implements Runnable {
    private final PeonylesparkLayout layout;

    StartRotateRunnable(PeonylesparkLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        if (layout.adsCore == null) {
            layout.adsCore = new AdsMogoCore(layout, layout.listener);
        }
        layout.adsCore.startRotate(true);
    }
}
