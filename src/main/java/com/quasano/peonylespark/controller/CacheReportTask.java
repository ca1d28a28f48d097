package com.quasano.peonylespark.controller;

import android.content.Context;

import com.quasano.peonylespark.controller.tracking.AdInfo;
import com.quasano.peonylespark.controller.tracking.ImpClickTracker;

/**
 * Reports the impression of the platforms collected in one rotation.
 */
final class CacheReportTask implements Runnable {
    private final AdInfo adInfo;
    private final Context context;

    CacheReportTask(AdsMogoCore core, AdInfo adInfo, Context context) {
        this.adInfo = adInfo;
        this.context = context;
    }

    @Override
    public void run() {
        new ImpClickTracker().countImpression(adInfo, context);
    }
}
