/*
 * Runnable that, when run, either restarts or resumes an adapter, depending on the ad type held in
 * the interstitial core's config center.
 */
package com.quasano.peonylespark.host;

import com.quasano.peonylespark.adapter2.AdapterBase;

final class ConfigDispatchTask implements Runnable {
    private InterstitialCore core;
    private AdapterBase adView;

    ConfigDispatchTask(InterstitialCore core, AdapterBase adView) {
        this.core = core;
        this.adView = adView;
    }

    @Override
    public final void run() {
        // An ad type of 128 takes the restart path; every other ad type resumes the adapter
        // instead.
        if (core.ad.getPeonylesparkConfigCenter().getAdType() == 128) {
            adView.restart();
        } else {
            adView.resume();
        }
    }

}
