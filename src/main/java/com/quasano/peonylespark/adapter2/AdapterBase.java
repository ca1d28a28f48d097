/*
 * Holds the shared state and lifecycle hooks for one ad adapter. Setters wire in the container,
 * controller, config, listener and weak references to the manager, loader and view holder. A Timer
 * started by startTimer calls onTimeout after a delay unless cancelTimer runs first. Subclasses
 * supply load, fetchAdItem and clearContainer and may override the empty hooks. The paused,
 * finished and destroyed flags are only stored and returned here, and both resume and restart just
 * clear paused.
 */
package com.quasano.peonylespark.adapter2;

import com.quasano.peonylespark.controller.AdManager;
import com.quasano.peonylespark.controller.container.AdContainer;
import com.quasano.peonylespark.controller.tracking.AdInfo;
import com.quasano.peonylespark.data.SortableItem;
import com.quasano.peonylespark.host.Marker;
import com.quasano.peonylespark.host.MarkerCore;
import com.quasano.peonylespark.splash.SplashCallback;
import com.quasano.peonylespark.splash.SplashCore;
import com.quasano.peonylespark.host.InterstitialCore;
import com.quasano.peonylespark.host.ReportData;
import com.quasano.peonylespark.util.L;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;

public abstract class AdapterBase {

    // Ad Register
    public static ArrayList adapters = new ArrayList();

    /**
     * Delay in milliseconds (15 000). The ftad code uses it for HTTP connect and socket timeouts,
     * and FtadAdapter.load adds 8000 to it for its own timer.
     */
    public static int timeout = 15 * 1000; // 15 sec
    private static int socketTimeout = 8 * 1000; // 8 sec
    private static int requestTimeout = 15 * 1000;
    protected static int defaultValue = -1;
    private static int retryDelay = 3 * 1000; // 3 sec


    /**
     * Replaced on every startTimer call and nulled on cancel, so each adapter has at most one
     * pending timeout.
     */
    private Timer timer; // fires onTimeout()
    protected SplashCallback loader;

    protected AdContainer container;
    protected AdContainer pendingContainer;
    private SortableItem adItem;
    /**
     * Weak, so the adapter does not keep the manager alive; callers of get() must handle null.
     */
    protected WeakReference managerRef;

    protected AdInfo controller;
    protected MarkerCore requestConfig;
    protected Marker layout;

    private boolean paused;
    private boolean finished;
    private boolean destroyed;


    /**
     * A negative time is logged and rejected, and any running timer is left as it is. Otherwise
     * the old timer is cancelled first, so a restart never leaves two onTimeout calls pending.
     * java.util.Timer runs the task on its own background thread, so onTimeout overrides are not
     * called on the UI thread.
     */
    public void startTimer(int time) {
        L.i("AdsMOGO SDK", "startTimer time:" + time);
        if (time < 0) {
            L.e("AdsMOGO SDK", "startTimer time < 0");
            return;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new AdapterTimeoutTask(this), time);
    }

    public void setController(AdInfo controller) {
        this.controller = controller;
    }

    /**
     * Null is ignored, so any earlier manager reference stays in place; setLoaderRef and
     * setViewHolder behave the same way.
     */
    public void setContainer(AdManager manager) {
        if (manager != null) {
            managerRef = new WeakReference(manager);
        }
    }


    public AdInfo getController() {
        return controller;
    }

    public void setAdContainer(AdContainer adContainer) {
        this.container = adContainer;
    }

    public void setRequestConfig(MarkerCore requestConfig) {
        this.requestConfig = requestConfig;
    }


    protected WeakReference loaderRef;

    public void setLoaderRef(SplashCore splashCore) {
        if (splashCore != null) {
            loaderRef = new WeakReference(splashCore);
        }
    }


    public void setLoader(SplashCallback peonylesparkSplashLoader) {
        this.loader = peonylesparkSplashLoader;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }


    public SortableItem getAdItem() {
        return adItem;
    }

    void setAdItem(SortableItem adItem) {
        this.adItem = adItem;
    }

    public void setPendingContainer(AdContainer pendingContainer) {
        this.pendingContainer = pendingContainer;
    }

    protected WeakReference viewHolderRef;

    public void setViewHolder(InterstitialCore viewHolder) {
        if (viewHolder != null) {
            viewHolderRef = new WeakReference(viewHolder);
        }
    }

    protected ReportData listener;

    public void setListener(ReportData listener) {
        this.listener = listener;
    }

    public void setLayout(Marker layout) {
        this.layout = layout;
    }

    /**
     * Public and never assigned here. FtadAdapter.load dereferences it without a check, so it must
     * be set before load.
     */
    public WeakReference contextRef;

    @Override
    public Object clone() {
        // Object.clone makes a shallow copy, so the copy shares every referenced object. If the
        // runtime class is not Cloneable, the exception is only printed and null is returned.
        AdapterBase adapter = null;
        try {
            adapter = (AdapterBase) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return adapter;
    }

    public void onReady() {
    }

    public void onVisibilityChanged(boolean visible) {
    }


    public void onAttach() {
    }


    public void onDetach() {
    }

    @Override
    protected void finalize() {
        // Reads getAdItem().score when the object is collected, so it depends on setAdItem having
        // stored an item.
        L.v("AdsMOGO SDK", "PeonylesparkAdapter finalize,type:" + getAdItem().score);
    }

    public abstract void load();

    public abstract SortableItem fetchAdItem();

    public abstract void clearContainer();

    public void onRelease() {
    }

    public void resume() {
        setPaused(false);
    }

    /**
     * Removes this instance from the shared static list; a subclass that overrides this method
     * without calling it replaces this behavior.
     */
    public void unregister() {
        if (adapters != null) {
            adapters.remove(this);
        }
    }

    public void onStart() {
    }


    /**
     * Does nothing when no timer is pending, so callers can run it on every exit path.
     */
    public void cancelTimer() {
        L.i("AdsMOGO SDK", "shoutdownTimer");
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    public void onTimeout() {
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void setDestroyed(boolean destroyed) {
        this.destroyed = destroyed;
    }

    /**
     * The base class reports false.
     */
    public boolean canReload() {
        return false;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void onDestroy() {
    }

    public void onLoadFailed() {
    }

    public void restart() {
        setPaused(false);

    }

}
