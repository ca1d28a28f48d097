/*
 * Timer task that advances the interstitial core's rotation for one slot whenever the timer fires.
 */
package com.quasano.peonylespark.host;

import com.quasano.peonylespark.util.L;

import java.util.TimerTask;

final class RotateTimerTask extends TimerTask {
    private InterstitialCore core;
    private int slot = 0;

    public RotateTimerTask(final InterstitialCore core, int slot) {
        this.core = core;
        this.slot = slot;
    }

    @Override
    public final void run() {
		// Exceptions are caught and logged, because an exception thrown out of a TimerTask would
		// end the Timer's thread and cancel its later tasks.
		try {
			InterstitialCore.rotateNext(core, slot);
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "full or video Core RotateTimerTask err:" + e);
		}
    }
}
