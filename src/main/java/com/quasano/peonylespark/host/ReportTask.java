/*
 * Runnable that passes one report record and a context to a new TrackingReporter; the core
 * argument is accepted but never stored.
 */
package com.quasano.peonylespark.host;

import android.content.Context;

final class ReportTask implements Runnable {
	private ReportData data;
	private Context context;

    public ReportTask(final InterstitialCore core, ReportData data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public final void run() {
        new TrackingReporter().report(data, context);
    }
}
