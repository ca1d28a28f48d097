package com.quasano.peonylespark.adp.a2;

import com.quasano.peonylespark.controller.tracking.AdInfo;
import com.quasano.peonylespark.controller.tracking.ImpClickTracker;
import com.quasano.peonylespark.data.SortableItem;

import java.util.LinkedHashMap;

/**
 * Reports the impression of a shown ad, or a click on it, with the AdInfo the splash core shares
 * with the adapter (splash counts use ad type 12, interstitial ones 6).
 */
final class CustomAdReportTask implements Runnable {
    private final PublicCustomAdapter adapter;
    private final boolean click;

    CustomAdReportTask(PublicCustomAdapter adapter, boolean click) {
        this.adapter = adapter;
        this.click = click;
    }

    @Override
    public void run() {
        SortableItem item = adapter.getAdItem();
        AdInfo adInfo = adapter.getController() != null ? adapter.getController().copy() : new AdInfo(adapter.activity);
        adInfo.setAdId(adapter.config.getPageKey());
        adInfo.setAdType(adapter.config.getAdType() == 128 ? 6 : 12);
        adInfo.setExtras(new LinkedHashMap());
        adInfo.getExtras().put(item.name + "|" + item.score, item.name + "|" + item.score);
        if (click) {
            new ImpClickTracker().countClick(adapter.host, item, adInfo);
        } else {
            new ImpClickTracker().countImpression(adInfo, adapter.activity);
        }
    }
}
