/*
 * Scheduled by SplashLoadTask once the config center is filled; it starts loading the remote
 * configuration for the splash view.
 */
package com.quasano.peonylespark.splash;

import com.quasano.peonylespark.controller.source.ConfigRefresher;

final class SplashConfigTask implements Runnable {
    private SplashView splash;

    SplashConfigTask(SplashView splash) {
        this.splash = splash;
    }

    @Override
    public final void run() {
        // load remote SDK configurations;
        ConfigRefresher refresher = new ConfigRefresher(splash);
        refresher.loadConfig();
    }
}
