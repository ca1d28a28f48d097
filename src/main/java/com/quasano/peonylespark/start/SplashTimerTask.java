/*
 * Opens the splash activity's next screen when the timer fires; run executes on the Timer's own
 * thread, not the UI thread.
 */
package com.quasano.peonylespark.start;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {

    final SplashActivity activity;

    SplashTimerTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openNextScreen();
    }
}
