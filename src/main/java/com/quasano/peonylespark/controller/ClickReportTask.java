package com.quasano.peonylespark.controller;

import com.quasano.peonylespark.controller.tracking.AdInfo;
import com.quasano.peonylespark.controller.tracking.ImpClickTracker;
import com.quasano.peonylespark.data.SortableItem;
import com.quasano.peonylespark.host.AdHost;

/**
 * Reports a click on the ad of one ration.
 */
final class ClickReportTask implements Runnable {
    private final AdHost host;
    private final SortableItem ration;
    private final AdInfo adInfo;

    ClickReportTask(AdsMogoCore core, AdHost host, SortableItem ration, AdInfo adInfo) {
        this.host = host;
        this.ration = ration;
        this.adInfo = adInfo;
    }

    @Override
    public void run() {
        new ImpClickTracker().countClick(host, ration, adInfo);
    }
}
