/*
 * Public entry point for showing a splash ad in an activity. The constructor adds a FrameLayout
 * sized by the splash mode to the activity's content and schedules SplashLoadTask to set up the
 * config center, which in turn schedules SplashConfigTask. loadAd creates one SplashCore per view
 * and starts its rotation. The AdHost getters hand out the handler, scheduler, config center and
 * weak activity reference. The listener is static, so all instances share one callback.
 */
package com.quasano.peonylespark.splash;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.quasano.peonylespark.controller.source.ConfigCenter;
import com.quasano.peonylespark.host.AdHost;
import com.quasano.peonylespark.util.L;
import com.quasano.peonylespark.util.PeonylesparkScreenCalc;
import com.quasano.peonylespark.util.PeonylesparkSplashMode;
import com.quasano.peonylespark.util.PeonylesparkUtil;
import com.quasano.peonylespark.util.PeonylesparkUtilTool;
import com.quasano.peonylespark.util.TaskScheduler;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * Splash
 */
public class SplashView implements AdHost {
    protected ConfigCenter configCenter;
    /**
     * Created on the thread that constructs the view, so tasks posted to it, such as
     * AdapterRequestTask, run on that thread's looper.
     */
    protected final Handler handler = new Handler();

    /**
     * Static, so SplashInfoTask is scheduled on the first loadAd of any instance and not again
     * while the class stays loaded.
     */
    private static boolean firstLaunch = true;
    final TaskScheduler scheduler = new TaskScheduler();

    private SplashCore core;
    private WeakReference activityRef;
    private ViewGroup container;
    /**
     * Static and public: setListener on any instance replaces the callback for all of them, and
     * new cores are built with it.
     */
    public static SplashCallback listener = null;

    public SplashView(Activity activity, String appId, PeonylesparkSplashMode mode) {
        super();
        container = createContainer(activity, mode);
        this.initSplash(activity, appId, container, container, 0, 0, mode);
    }

    // add the splash container to the activity's content view
    private static ViewGroup createContainer(Activity activity, PeonylesparkSplashMode mode) {
        FrameLayout splash = new FrameLayout(activity);
        int gravity = Gravity.CENTER;
        // FULLSCREEN and any other mode keep center gravity and a full-parent height.
        int height = LayoutParams.FILL_PARENT;
        int[] data = PeonylesparkScreenCalc.getWidthAndHeight(activity);
        if (mode.equals(PeonylesparkSplashMode.TOP)) {
            gravity = Gravity.TOP;
            // width fills the parent, height is 0.7 of the screen
            if (data.length > 1) {
                boolean isHORIZONTAL = PeonylesparkScreenCalc.getScreenIsHorizontal(activity);
                if (isHORIZONTAL) {
                    height = (int) (data[0] * ((float) 0.7));
                } else {
                    // Height is 0.7 of a screen size from data; with data[1] at 1920 on a screen
                    // that is not horizontal, (int) (1920 * 0.7f) gives 1344.
                    height = (int) (data[1] * ((float) 0.7));
                }
            }
        } else if (mode.equals(PeonylesparkSplashMode.BOTTOM)) {
            gravity = Gravity.BOTTOM;
            if (data.length > 1) {
                boolean isHORIZONTAL = PeonylesparkScreenCalc.getScreenIsHorizontal(activity);
                if (isHORIZONTAL) {
                    height = (int) (data[0] * ((float) 0.7));
                } else {
                    height = (int) (data[1] * ((float) 0.7));
                }
            }
        }
        // -1 is the match-parent size, so the container always spans the full width.
        LayoutParams params = new LayoutParams(-1, height);
        params.gravity = gravity;

        // The container is laid over the existing content at once, before any ad is loaded.
        activity.addContentView(splash, params);
        return splash;
    }

    public void onProgress(int e) {

    }

    private void initSplash(Activity activity, String appId, ViewGroup splash, ViewGroup container, int h, int w, PeonylesparkSplashMode mode) {
        // walk up to the top-level parent activity
        Activity rootActivity = activity;
        // Walks from an embedded child activity up to its topmost parent; if that fails, the given
        // activity is used.
        try {
            while (rootActivity.isChild()) {
                rootActivity = rootActivity.getParent();
            }
        } catch (Exception e) {
            rootActivity = activity;
        }
        // Sets a global flag from whether a fixed file on external storage exists.
        File f = new File("/sdcard/adwo/entryad");
        if (!f.exists()) {
            PeonylesparkUtil.isAdwoSplashSD = false;
        } else {
            PeonylesparkUtil.isAdwoSplashSD = true;
        }

        L.d_developer("AdsMOGO SDK", "Welcome to use MogoSplash SDK 1.5.5\nYour appId is " + appId);
        L.d("AdsMOGO SDK", "Internal version number :329");

        // Only a weak reference is kept, so get() returns null once the activity is collected.
        this.activityRef = new WeakReference(rootActivity);
        // The load task runs on the scheduler with no delay, with this view passed for both the
        // host and the view arguments.
        this.scheduler.schedule(new SplashLoadTask(this, this, rootActivity, appId, splash, container, h, w, mode),
                0, TimeUnit.SECONDS);

        PeonylesparkUtilTool.checkBaiduSdkVersion(activity);
    }

    public void setListener(SplashCallback listener) {
        this.listener = listener;
        // An existing core gets this listener only if it has no callback yet, so a callback
        // already set on the core is kept.
        if (core != null && core.getCallback() == null) {
            core.setCallback(listener);
        }
    }

    @Override
    public void loadAd() {
        L.d_developer("AdsMOGO SDK", "getInfo finish");
        if (firstLaunch) {
            firstLaunch = false;
            this.scheduler.schedule(new SplashInfoTask(this), 0, TimeUnit.SECONDS);
        }
        // The core is built once per view with the static listener; later loadAd calls reuse it
        // and start a new rotation.
        if (core == null) {
            core = new SplashCore(this, listener);
        }

        core.startRotate();
    }

    @Override
    public boolean isActivityAlive() {
        return false;
    }

    @Override
    public void release() {
        L.e("AdsMOGO SDK", "rom and service not configured");
        if (listener != null) {
            listener.onComplete();
        }
    }

    /** Corresponding implementation of AdHost interface **/
    @Override
    public WeakReference getActivityReference() {
        return this.activityRef;
    }

    @Override
    public Handler getHandler() {
        return this.handler;
    }

    @Override
    public ConfigCenter getPeonylesparkConfigCenter() {
        return this.configCenter;
    }

    @Override
    public TaskScheduler getScheduler() {
        return this.scheduler;
    }
}
