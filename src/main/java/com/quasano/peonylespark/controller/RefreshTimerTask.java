package com.quasano.peonylespark.controller;

import java.util.TimerTask;

/**
 * Fires the core's periodic (30 minute) banner refresh.
 */
final class RefreshTimerTask extends TimerTask {
    private final AdsMogoCore core;

    RefreshTimerTask(AdsMogoCore core) {
        this.core = core;
    }

    @Override
    public void run() {
        core.thirtyMinutesRefreshTimeOut();
    }
}
