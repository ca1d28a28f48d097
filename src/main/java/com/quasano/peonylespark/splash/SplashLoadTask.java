/*
 * Fills a new ConfigCenter for the splash view and then schedules SplashConfigTask to load the
 * remote configuration. It runs on the view's scheduler and replaces any config center the view
 * held before. The page key is the app id. The height and width come from the offsets, which
 * SplashView passes as 0.
 */
package com.quasano.peonylespark.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.quasano.peonylespark.controller.CountryUtil;
import com.quasano.peonylespark.controller.source.ConfigCenter;
import com.quasano.peonylespark.util.L;
import com.quasano.peonylespark.util.PeonylesparkScreenCalc;
import com.quasano.peonylespark.util.PeonylesparkSplashMode;

import java.util.concurrent.TimeUnit;

final class SplashLoadTask implements Runnable {
    private SplashView splash;

    private String appId;
    private int offsetX;
    private int offsetY;
    private ViewGroup container;
    private ViewGroup secondContainer;
    private Activity activity;
    private PeonylesparkSplashMode mode;

    /**
     * The container field receives the secondContainer argument and secondContainer the container
     * argument; SplashView passes the same view for both, so the two fields end up equal.
     */
    public SplashLoadTask(SplashView splash, SplashView view, Activity activity, String appId, ViewGroup secondContainer, ViewGroup container, int offsetX, int offsetY, PeonylesparkSplashMode mode) {
        this.splash = splash;
        this.activity = activity;
        this.appId = appId;
        this.container = secondContainer;
        this.secondContainer = container;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.mode = mode;
    }

    @Override
    public final void run() {
        /** configure ConfigCenter */
        splash.configCenter = new ConfigCenter();
        splash.configCenter.setHeight(offsetX);
        splash.configCenter.setWidth(offsetY);
        splash.configCenter.setPageKey(appId);
        splash.configCenter.setSplashView(container);
        splash.configCenter.setBannerView(secondContainer);
        splash.configCenter.setExpressModel(true);
        // Each mode maps to a refresh interval, FULLSCREEN 1, TOP 2 and BOTTOM 3; a null or other
        // mode leaves the interval unset.
        if (mode != null) {
            if (mode.equals(PeonylesparkSplashMode.FULLSCREEN)) {
                splash.configCenter.setRefreshInterval(1);
            } else if (mode.equals(PeonylesparkSplashMode.TOP)) {
                splash.configCenter.setRefreshInterval(2);
            } else if (mode.equals(PeonylesparkSplashMode.BOTTOM)) {
                splash.configCenter.setRefreshInterval(3);
            }
        }
        splash.configCenter.setAdType(32);

        String city = CountryUtil.getCountry(activity);
        splash.configCenter.setCityName(city);

        int format = PeonylesparkScreenCalc.getPngSize(activity);
        splash.configCenter.setAdFormat(format);
        // The config task is scheduled only after every field above is set, so remote loading
        // starts from a filled config center.
        L.d_developer("AdsMOGO SDK", "getInfo start");
        // load remote SDK configurations;
        splash.scheduler.schedule(new SplashConfigTask(splash), 0, TimeUnit.SECONDS);
    }
}
