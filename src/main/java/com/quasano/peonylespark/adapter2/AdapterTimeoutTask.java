/*
 * Runs on the Timer's thread once a startTimer delay elapses, and only forwards to the adapter's
 * onTimeout.
 */
package com.quasano.peonylespark.adapter2;

import java.util.TimerTask;

final class AdapterTimeoutTask extends TimerTask {

    private AdapterBase adapter;

    AdapterTimeoutTask(AdapterBase adapterBase) {
        this.adapter = adapterBase;
    }

    @Override
    public final void run() {
        adapter.onTimeout();
    }

}
