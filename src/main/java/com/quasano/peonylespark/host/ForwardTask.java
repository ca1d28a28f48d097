/*
 * Runnable that hands one sortable item to the interstitial core's static build-and-request step
 * on whichever thread runs it.
 */
package com.quasano.peonylespark.host;

import com.quasano.peonylespark.data.SortableItem;

final class ForwardTask implements Runnable {
    private InterstitialCore core;
	private SortableItem request;

    public ForwardTask(final InterstitialCore core, SortableItem request) {
        this.core = core;
		this.request = request;
    }

    @Override
    public final void run() {
        // Passes the captured core and request through unchanged, so both must still be valid when
        // the task runs.
        InterstitialCore.buildAndRequestAdapter(core, request);
    }
}
