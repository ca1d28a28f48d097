/*
 * Sends audience data for the splash view; SplashView.loadAd schedules it only on the first load
 * of any instance.
 */
package com.quasano.peonylespark.splash;

import com.quasano.peonylespark.controller.audience.AudienceSender;

final class SplashInfoTask implements Runnable {
    private SplashView splash;

    SplashInfoTask(SplashView splash) {
        this.splash = splash;
    }

    @Override
    public final void run() {
        new AudienceSender(splash).sendAudience();
    }
}
