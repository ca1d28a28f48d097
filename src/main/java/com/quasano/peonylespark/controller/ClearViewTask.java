package com.quasano.peonylespark.controller;

import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Takes a failed ad's view off the screen.
 */
final class ClearViewTask implements Runnable {
    private final ViewGroup adView;

    ClearViewTask(AdsMogoCore core, ViewGroup adView) {
        this.adView = adView;
    }

    @Override
    public void run() {
        ViewParent parent = adView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(adView);
        }
    }
}
