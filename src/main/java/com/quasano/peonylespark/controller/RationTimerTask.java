package com.quasano.peonylespark.controller;

import com.quasano.peonylespark.util.L;

import java.util.TimerTask;

/**
 * Moves the rotation on when its delay is up; state says whether the last request succeeded (1) or failed (0).
 */
final class RationTimerTask extends TimerTask {
    private final AdsMogoCore core;
    private final int state;

    RationTimerTask(AdsMogoCore core, int state) {
        this.core = core;
        this.state = state;
    }

    @Override
    public void run() {
        try {
            core.handleRequestState(state);
        } catch (Exception e) {
            L.e("AdsMOGO SDK", "RationTimerTask err:" + e);
        }
    }
}
