/*
 * Runnable that sends audience data for one ad host, creating a new sender on every run.
 */
package com.quasano.peonylespark.host;

import com.quasano.peonylespark.controller.audience.AudienceSender;

final class StartAdapterTask implements Runnable {
    private AdHost adapter;

    StartAdapterTask(AdHost adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        new AudienceSender(adapter).sendAudience();
    }
}
