/*
 * Hosts an interstitial for one activity. The constructor builds the handler, scheduler and
 * ConfigCenter and starts a ConfigRefresher. loadAd then creates an InterstitialCore and decides
 * whether to start its rotation. The core reads this host's public fields directly, and the
 * activity is held only weakly.
 */
package com.quasano.peonylespark.host;

import android.app.Activity;
import android.os.Handler;

import com.quasano.peonylespark.controller.CountryUtil;
import com.quasano.peonylespark.controller.source.ConfigCenter;
import com.quasano.peonylespark.controller.source.ConfigRefresher;
import com.quasano.peonylespark.util.L;
import com.quasano.peonylespark.util.TaskScheduler;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class InterstitialAd
        implements
        AdHost {
    public WeakReference activityRef;
    public Handler handler;
    public ConfigCenter configCenter;
    public TaskScheduler scheduler;
    /**
     * Handed to the core as its callback host when loadAd first builds the core.
     */
    private Listener adSlot;
    private InterstitialCore core;
    /**
     * Static, so StartAdapterTask is scheduled only by the first loadAd in the process, not once
     * per instance.
     */
    private static boolean firstRun = true;
    private AdapterClassResolver rotateState;
    private boolean started;

    /**
     * An interstitial (ad type 128) for appId: its config loads in the background, and loadAd starts
     * the rotation once it is there.
     */
    public InterstitialAd(Activity activity, String appId) {
        activityRef = new WeakReference(activity);
        // new Handler() binds to the calling thread's Looper, so the constructor must run on a
        // thread that has one.
        handler = new Handler();
        scheduler = new TaskScheduler();
        configCenter = new ConfigCenter();
        configCenter.setPageKey(appId);
        configCenter.setAdType(128);
        configCenter.setExpressModel(true);
        configCenter.setCityName(CountryUtil.getCountry(activity));
        new ConfigRefresher(this).loadConfig();
    }

    /** Marks whether the interstitial is running; ReleaseAdViewTask clears it when an ad is taken down. */
    final void setActive(boolean active) {
        started = active;
    }

    public final AdapterClassResolver getRotateState() {
        return rotateState;
    }

    @Override
    public void loadAd() {
        L.i("AdsMOGO SDK", "getInfo finish");
        if (firstRun) {
            firstRun = false;
            scheduler.schedule(new StartAdapterTask(this), 0L, TimeUnit.SECONDS);
        }
        started = true;
        // The core is built once and reused; a later loadAd only repeats the rotation check, and
        // startRotate ignores it while a rotation is running.
        if (null == core) {
            core = new InterstitialCore(this);
            core.setCallbackHost(adSlot);
        }

        try {
            // && binds tighter than ||, so rotation is skipped when configCenter is null, or when
            // isCrashReport() is true and the bundle size is at least 30000; a size of 29999 still
            // rotates.
            if (configCenter == null || configCenter.isCrashReport()
                    && configCenter.config.getCurrent(false).getConfigBundle().size >= 30000) {
                L.i("AdsMOGO SDK", "Interstitial is ManualRefresh mode ！");
            } else {
                L.i("AdsMOGO SDK", "Interstitial is not ManualRefresh mode ！");
                core.startRotate();
            }
        } catch (Exception e) {
            // Any exception while reading the config, for example from getCurrent, still starts
            // the rotation.
            core.startRotate();
        }

        if (null != rotateState) {
            rotateState.release();
        }
    }

    @Override
    public boolean isActivityAlive() {
        boolean result = false;
        // True only if the reference exists and its activity is neither collected nor finishing;
        // any exception, such as a failed cast, leaves it false.
        try {
            if (activityRef != null && activityRef.get() != null
                    && !((Activity) activityRef.get()).isFinishing()) {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public void release() {

    }

    @Override
    public WeakReference getActivityReference() {
        return activityRef;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public ConfigCenter getPeonylesparkConfigCenter() {
        return configCenter;
    }

    @Override
    public TaskScheduler getScheduler() {
        return scheduler;
    }
}
