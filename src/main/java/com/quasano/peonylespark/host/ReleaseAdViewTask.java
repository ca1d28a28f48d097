/*
 * Runnable that tears down an adapter held only through a weak reference, so an adapter that was
 * already collected is skipped and needs no teardown.
 */
package com.quasano.peonylespark.host;

import com.quasano.peonylespark.adapter2.AdapterBase;

import java.lang.ref.WeakReference;

final class ReleaseAdViewTask implements Runnable {
    private InterstitialCore core;
    private WeakReference adRef;

    ReleaseAdViewTask(final InterstitialCore core, final WeakReference adRef) {
        this.core = core;
        this.adRef = adRef;
    }

    @Override
    public final void run() {
        if (adRef != null) {
            AdapterBase oldAdapter = (AdapterBase) adRef.get();
            // If the referent was collected, the core's ad is left active and only the reference
            // is cleared.
            if (oldAdapter != null) {
                core.ad.setActive(false);
                oldAdapter.clearContainer();
                oldAdapter.unregister();
            }
            // Clearing the reference means a second run of the same task finds no adapter and does
            // nothing.
            adRef.clear();
        }
    }
}
