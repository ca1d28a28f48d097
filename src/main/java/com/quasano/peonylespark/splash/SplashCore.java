/*
 * Chooses which splash ad to try: each rotate call asks the RationManager for the next ration and
 * posts an AdapterRequestTask for it to the owner's handler. When an adapter reports failure,
 * onAdFailed reruns rotate on a one-shot timer thread, so rations are tried one after another
 * until none is left. adapterMap and currentAdKey are filled by AdapterRequestTask, and
 * statsReporter is shared with the count tasks, which copy it. When rotation cannot go on, the
 * callback gets onFailed and then onComplete.
 */
package com.quasano.peonylespark.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.quasano.peonylespark.adapter2.AdapterBase;
import com.quasano.peonylespark.controller.RationManager;
import com.quasano.peonylespark.controller.container.AdContainer;
import com.quasano.peonylespark.controller.tracking.AdInfo;
import com.quasano.peonylespark.controller.source.ConfigCenter;
import com.quasano.peonylespark.data.SortableItem;
import com.quasano.peonylespark.util.L;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

public class SplashCore implements AdContainer, SplashCallback {
    SplashView owner;
    private RationManager rationManager;
    /**
     * Insertion-ordered map from adapter key to a WeakReference of the adapter; its last entry is
     * the most recently started adapter.
     */
    LinkedHashMap adapterMap;
    String currentAdKey; // Related to adapterMap, key is key of current adapter

    private int defaultType = 1;
    private boolean rotating = false;
    private Timer rotateTimer; // Automatic switching Timer

    private SplashCallback callback;
    AdInfo statsReporter;

    public SplashCore(SplashView owner, SplashCallback listener) {
        this.owner = owner;
        this.callback = listener;

        // The config center read here is the one SplashLoadTask assigns on the owner.
        ConfigCenter configCenter = owner.getPeonylesparkConfigCenter();
        this.rationManager = new RationManager(configCenter);
        this.statsReporter = new AdInfo((Context) owner.getActivityReference().get());
        adapterMap = new LinkedHashMap();
    }

    void rotate(final int type) {
        if (rationManager == null) {
            L.e("AdsMOGO SDK", "splash core rationManager is null");
            if (callback != null) {
                callback.onFailed("Gets the configuration failed msg : rationManager is null");
                callback.onComplete();
            }
            return;
        }
        if (!rationManager.hasRations()) {
            L.e("AdsMOGO SDK", "splash Sum of ration weights is 0 - no ads to be shown");
            if (callback != null) {
                callback.onFailed("Gets the configuration failed msg : no ads");
                callback.onComplete();
            }
            return;
        }

        // startRotate passes defaultType 1, so the first pick forces the default type; rotations
        // after a failure pass 0 and do not.
        boolean forceDefaultType = type == this.defaultType;
        SortableItem ration = null;
        try {
            // An exception from getNextRation is logged and handled like a missing ration.
            ration = rationManager.getNextRation(forceDefaultType);
        } catch (Exception e) {
            L.e("AdsMOGO SDK", "full core getNextRation err:" + e);
        }

        L.i("AdsMOGO SDK", "private void core ration -->" + ration);

        if (ration != null) {
            // The adapter is built and loaded on the handler's thread rather than on the caller's,
            // which may be a timer thread.
            this.owner.handler.post(new AdapterRequestTask(this, ration));
        } else {
            L.e("AdsMOGO SDK", "adsmogosplashcore ration is null");
            if (owner != null) {
                Context context = (Context) owner.getActivityReference().get();
                // Before any adapter is registered currentAdKey is null, the lookup finds nothing,
                // and no blank count is sent.
                WeakReference weakReference = (WeakReference) adapterMap.get(currentAdKey);
                if (weakReference != null) {
                    AdapterBase adapterBase = (AdapterBase) weakReference.get();
                    if (adapterBase != null && adapterBase.getAdItem() != null && context != null) {
                        reportCount(context, adapterBase.getAdItem());
                    }
                }
            }
            if (callback != null) {
                callback.onFailed("Gets the configuration failed msg : ration is null");
                callback.onComplete();
            }
            return;
        }
    }

    /**
     * Writes the ration's page key, name and score into the shared reporter, then starts
     * BlankCountTask on a new thread, which copies those values.
     */
    private void reportCount(Context context, SortableItem ration) {
        if (ration == null) {
            L.e("AdsMOGO SDK", "Shlash send countBlk ration is null ");
            return;
        }

        L.i("AdsMOGO SDK", "Shlash send countBlk type:" + ration.score);
        try {
            statsReporter.setAdId(owner.configCenter.getPageKey());
            statsReporter.setClickHash(ration.name);
            statsReporter.setTrackCode(ration.score + "");
            new Thread(new BlankCountTask(this, context)).start();
        } catch (Exception e) {
            L.e("AdsMOGO SDK", "Exception e:" + e.getMessage());
        }

    }

    /**
     * Starts the rotation with the default type.
     */
    public final void startRotate() {
        L.d_developer("AdsMOGO SDK", "core startRotate");
        try {
            rotate(this.defaultType);
        } catch (Exception e) {
            L.e("AdsMOGO SDK", "splash Core core err:" + e);
        }
    }

    /**
     * Schedules an immediate rotation on a new timer, cancelling the previous one.
     */
    @Override
    public void onAdFailed(ViewGroup viewGroup) {
        // Cancelling the previous timer drops any rotation still pending on it, so a core keeps at
        // most one pending rotation.
        if (rotateTimer != null) {
            rotateTimer.cancel();
        }
        final Timer timer = new Timer();
        rotateTimer = timer;
        final TimerTask rotateTask = new RotateTimerTask(this, 0);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    rotateTask.run();
                } finally {
                    // Cancelling the timer after its single run lets its background thread end.
                    timer.cancel();
                }
            }
        }, 0);
    }

    @Override
    public void showAdWithSize(ViewGroup group, int statusBarHeight, int barHeight, int h) {
    }

    public final void setCallback(SplashCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailed(String msg) {
        // Both callback methods forward to the callback when one is set and otherwise do nothing.
        if (callback != null) {
            callback.onFailed(msg);
        }
    }

    @Override
    public void onComplete() {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public final SplashCallback getCallback() {
        return this.callback;
    }
}
