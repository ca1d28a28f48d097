/*
 * Timer task that asks SplashCore to rotate to the next ration; SplashCore.onAdFailed runs it with
 * type 0, which does not force the default type.
 */
package com.quasano.peonylespark.splash;

import com.quasano.peonylespark.util.L;

import java.util.TimerTask;

final class RotateTimerTask extends TimerTask {
    private SplashCore core;
    private int type = 0;

    public RotateTimerTask(SplashCore core, int type) {
        super();
        this.core = core;
        this.type = type;
    }

    @Override
    public final void run() {
        try {
            core.rotate(type);
        } catch (Exception e) {
            // Catching here keeps an exception from escaping into the Timer thread.
            L.e("AdsMOGO SDK", "solash Core RotateTimerTask err:" + e);
        }
    }
}
