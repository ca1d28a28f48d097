/*
 * Runs the rotation behind an interstitial. requestNext asks the RationManager for the next ration
 * and posts a ForwardTask on the host's handler. buildAndRequestAdapter creates and loads an
 * adapter for a ration. Empty picks and failures go through scheduleRetry, which arms a Timer with
 * a RotateTimerTask. Built adapters are stored weakly in adapterMap; currentKey marks the latest
 * one built and pendingKey the latest that succeeded. The stopped flag gates the cycle, and
 * per-cycle adapter stats gather in reportData until reportRequestResult sends them from a new
 * thread.
 */
package com.quasano.peonylespark.host;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.quasano.peonylespark.adapter2.AdapterBase;
import com.quasano.peonylespark.adapter2.AdapterFactory;
import com.quasano.peonylespark.controller.RationManager;
import com.quasano.peonylespark.controller.container.AdContainer;
import com.quasano.peonylespark.data.SortableItem;
import com.quasano.peonylespark.util.L;
import com.quasano.peonylespark.util.PeonylesparkRequestDomain;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Timer;

public class InterstitialCore implements AdContainer,
        MarkerCore, Marker {

    /**
     * The owning host; its public handler, configCenter and activityRef fields are read directly
     * throughout.
     */
    InterstitialAd ad;

    // 轮播相关
    private RationManager rationManager;
    /**
     * At most one retry is pending, since scheduleRetry cancels this Timer before it creates a new
     * one.
     */
    private Timer retryTimer;
    private int retryCount = 0;
    /**
     * Starts as true. startRotate clears it, and scheduleRetry sets it again when manual refresh
     * blocks further retries, as requestNext does while there is no config yet.
     */
    protected boolean stopped = true;
    /**
     * Key of the adapter that last reported success; onRequestAdSuccess copies it from currentKey,
     * and showInterstitial reads it.
     */
    private String pendingKey;
    /**
     * Map key of the most recently built adapter, taken from its toString(); removeCurrentAdapter
     * removes the entry under this key.
     */
    String currentKey;
    private String lastKey;
    boolean requesting = false;
    private boolean closed = false;
    /**
     * Maps each adapter key to a WeakReference of the AdapterBase, so every lookup must handle a
     * cleared reference.
     */
    LinkedHashMap adapterMap;

    private boolean waiting = false;

    private static final int ONLY_MOGO = 1;
    /**
     * requestNext passes requestType == type to getNextRation. With this fixed at 1, the flag is
     * true for type 1 and false for any other type, such as the 0 that onAdFailed passes to
     * scheduleRetry.
     */
    private int requestType = ONLY_MOGO;
    private Listener callbackHost;
    /**
     * Collects the adapter stats of the current cycle. reportRequestResult sends a copy and
     * replaces it, and onRequestAdSuccess may set it to null, after which buildAndRequestAdapter
     * rebuilds it.
     */
    ReportData reportData;

    public InterstitialCore(InterstitialAd mObj) {
        ad = mObj;
        rationManager = new RationManager(mObj.getPeonylesparkConfigCenter());
        adapterMap = new LinkedHashMap();
        // If the activity is already collected, get() yields null as the context.
        reportData = new ReportData((Context) mObj.getActivityReference().get());
    }

    private void requestNext(int type) {
        // Checked first, so a Timer retry that fires after the core has stopped does nothing.
        if (stopped) {
            L.e("AdsMOGO SDK", "full core is isStop");
            return;
        }

        SortableItem nextRation = null;

        if (rationManager == null) {
            L.e("AdsMOGO SDK", "full core rationManager is null");
            return;
        }

        // With no rations nothing is retried; stopped is set, and only startRotate restarts the
        // cycle.
        if (!rationManager.hasRations()) {
            L.e("AdsMOGO SDK", "Sum of ration weights is 0 - no ads to be shown");
            stopped = true;
            return;
        } else {
            try {
                // An exception here is logged and leaves nextRation null, which sends the flow to
                // the retry path below.
                nextRation = rationManager.getNextRation(requestType == type);
            } catch (Exception e) {
                L.e("AdsMOGO SDK", "full core getNextRation err:" + e);
            }
        }

        L.i("AdsMOGO SDK", "private void core ration -->" + nextRation);
        if (nextRation != null) {
            // The previous adapter is removed from the map and its release is posted before the
            // next ration goes to a ForwardTask on the handler's thread.
            removeCurrentAdapter();
            ad.handler.post(new ForwardTask(this, nextRation));
        } else {
            reportRequestResult(false);
            removeCurrentAdapter();
            // Defaults to 10, giving 10000 ms after the multiply below; with ad type 128 and a
            // bundle size of 30, the delay becomes 30000 ms.
            int time = 10;
            // Without a host or config no delay can be read, so the cycle stops instead of
            // retrying.
            if ((ad == null) || (ad.configCenter == null)) {
                stopped = true;
                return;
            }
            // refresh interval in seconds, only taken from the config for type 128
            if (ad.getPeonylesparkConfigCenter().getAdType() == 128) {
                time = ad.getPeonylesparkConfigCenter().config.getCurrent(false).getConfigBundle().size;
            }
            time = time * 1000;
            scheduleRetry(time, requestType);
        }
    }

    /**
     * retry_time is in milliseconds. Type 0 always arms the timer. Other types arm it only when a
     * config exists and either isCrashReport() is false or the bundle size is below 30000;
     * otherwise the core stops, the case InterstitialAd logs as manual refresh. Any exception
     * while reading the config still arms the timer.
     */
    private void scheduleRetry(int retry_time, int type) {
        if (null != retryTimer) {
            retryTimer.cancel();
        }
        try {
            if (type == 0 || ad.configCenter != null && (!ad.configCenter.isCrashReport()
                    || ad.configCenter.config.getCurrent(false).getConfigBundle().size < 30000)) {
                // java.util.Timer runs its task on its own background thread, not on the handler's
                // thread.
                retryTimer = new Timer();
                retryTimer.schedule(new RotateTimerTask(this, type), retry_time);
            } else {
                stopped = true;
            }
        } catch (Exception e) {
            L.e("AdsMOGO SDK", "getNextRationWithDelayAndState Exception:" + e.getMessage());
            retryTimer = new Timer();
            retryTimer.schedule(new RotateTimerTask(this, type), retry_time);
        }
    }

    /**
     * Both helpers are static and package-visible and take the core explicitly; this one just runs
     * requestNext with the given type.
     */
    static void rotateNext(InterstitialCore core, int type) {
        core.requestNext(type);
    }

    /**
     * Creates the adapter from a copy of the ration, records it for reporting, stores it weakly
     * under its toString key and starts its load. If the factory returns null, a type 0 retry is
     * scheduled with no delay.
     */
    static void buildAndRequestAdapter(InterstitialCore core, SortableItem ration) {
        AdapterBase adapter = AdapterFactory.create(core.ad, ration.copy(), false);
        L.d_developer("AdsMOGO SDK", "bulidAndRequestAdapter:  " + ration.label + "  " + ration.score);
        if (adapter != null) {
            SortableItem requestRation = ration.copy();
            // For a visible, unfinished adapter, scores in [1000, 1500) lose 1000, so 1024 becomes
            // 24 and 1500 stays. For a finished adapter, the key becomes the third domain, which
            // is then reported as thirdDomain.
            if (!adapter.isFinished() && requestRation.visible) {
                int type = requestRation.score;
                requestRation.score = type >= 1000 && type < 1500 ? type - 1000 : type;
            } else if (adapter.isFinished()) {
                adapter.getAdItem().key = PeonylesparkRequestDomain.getThirdDomain();
                requestRation.key = adapter.getAdItem().key;
            }
            // onRequestAdSuccess may have set reportData to null, so it is rebuilt before use.
            if (core.reportData == null) {
                core.reportData = new ReportData((Context) core.ad.activityRef.get());
            }
            core.reportData.setThirdDomain(requestRation.key);
            // Scores 9, 27, 45, 48, 54 and 2000, and finished adapters, get reportData as their
            // listener instead of an entry now. The others are recorded as "name_score"; name n
            // with visible score 1024 gives "n_24".
            if (9 != ration.score && 27 != ration.score && 45 != ration.score && 48 != ration.score
                    && 54 != ration.score && ration.score != 2000 && !adapter.isFinished()) {
                if (!adapter.isFinished() && ration.visible) {
                    int type = ration.score;
                    if (type >= 1000 && type < 1500) {
                        type -= 1000;
                    }
                    core.reportData.getAdapterStats().put(ration.name + "_" + type, ration.name + "_" + type);
                } else {
                    core.reportData.getAdapterStats().put(ration.name + "_" + ration.score,
                            ration.name + "_" + ration.score);
                }
            } else {
                adapter.setListener(core.reportData);
            }
            L.d_developer("AdsMOGO SDK",
                    String.format("request ad info: \nkey: %s\nnid: %s\ntype: %s\nname:%s", ration.hint, ration.name,
                    Integer.valueOf(ration.score), ration.label));
            // The map holds only a WeakReference, so the adapter can be collected once nothing
            // else references it.
            core.currentKey = adapter.toString();
            WeakReference reference = new WeakReference<>(adapter);
            core.adapterMap.put(core.currentKey, reference);
            adapter.setViewHolder(core);
            adapter.setLayout((Marker) core);
            adapter.setAdContainer((AdContainer) core);
            adapter.setRequestConfig((MarkerCore) core);
            adapter.setViewHolder(core);
            core.requesting = false;
            adapter.load();
        } else {
            L.d_developer("AdsMOGO SDK", "Request Adapter is null");
            // Delay 0 with type 0 arms the retry regardless of the manual-refresh check in
            // scheduleRetry.
            core.scheduleRetry(0, 0);
        }
    }

    /**
     * Sends only when the cycle recorded at least one adapter. Afterwards reportData is always
     * replaced, so the next cycle starts with empty stats.
     */
    private void reportRequestResult(boolean isSuccess) {
        L.d("AdsMOGO SDK", "sendrequestAdSuccessCount isSuccess：" + isSuccess);

        if (reportData != null && reportData.getAdapterStats().size() > 0) {
            int mediaID = 1;
            switch (ad.configCenter.getAdType()) {
                case 128:
                    mediaID = 6;
                    break;
                case 8:
                    mediaID = 11;
                    break;
            }
            if (isSuccess) {
                reportData.setSendCount(1);
            } else {
                reportData.setSendCount(2);
            }
            reportData.setSessionId(ad.configCenter.getPageKey());
            reportData.setAppVersion(ad.configCenter.config.getCurrent(false).getConfigBundle().caption);
            reportData.setNetworkType(mediaID);
            Context context = ad != null ? (Context) ad.activityRef.get() : null;
            // A snapshot is reported on a new thread. copy() shares the stats map, and the
            // replacement of reportData just below keeps the core from writing to a map that
            // ReportTask already holds.
            Thread t = new Thread(new ReportTask(this, reportData.copy(), context));
            t.start();
        }
        reportData = null;
        reportData = new ReportData((Context) ad.activityRef.get());
    }

    /**
     * Takes the current adapter's entry out of the map and posts its release on the handler; ref
     * is null when currentKey has no entry, and the task is posted anyway.
     */
    private void removeCurrentAdapter() {
        if (ad != null) {
            WeakReference ref = (WeakReference) adapterMap.remove(currentKey);
            Handler handler = ad.getHandler();
            if (null != handler) {
                handler.post(new ReleaseAdViewTask(this, ref));
            }
        }
    }

    /**
     * Acts on the adapter under pendingKey only if it is still reachable and isPaused() is true:
     * it records its stats entry unless the adapter is destroyed, then posts a ConfigDispatchTask
     * for it.
     */
    private void showInterstitial() {
        L.e("AdsMOGO SDK", "IC showInterstitialAD");
        if (null != adapterMap) {
            L.d("AdsMOGO SDK", "showInterstitialAD adapterMap not is null");
            WeakReference curReqWeak = (WeakReference) adapterMap.get(pendingKey);
            if (null != curReqWeak) {
                L.d("AdsMOGO SDK", "showInterstitialAD curReqWeak not is null");
                AdapterBase curReqAdapter = (AdapterBase) curReqWeak.get();
                if (null != curReqAdapter) {
                    L.d("AdsMOGO SDK", "curReqAdapter.isRequestSucceed:"
                            + curReqAdapter.isPaused());
                    if (curReqAdapter.isPaused()) {
                        if (!curReqAdapter.isDestroyed()) {
                            reportData.getAdapterStats().put(
                                    curReqAdapter.getAdItem().name + "_" + curReqAdapter.getAdItem().score,
                                    curReqAdapter.getAdItem().name + "_" + curReqAdapter.getAdItem().score);
                        }
                        ad.handler.post(new ConfigDispatchTask(this, curReqAdapter));
                    }
                }
            }
        }
    }

    /**
     * Start to rotate
     */
    public void startRotate() {
        L.d_developer("AdsMOGO SDK", "core startRotate");
        // Proceeds only from the stopped state, so a call while rotating is ignored; stopped must
        // be cleared first because requestNext returns at once while it is set.
        if (!stopped) {
            L.e("AdsMOGO SDK", "interstitialcore startRotate isStop is false");
            return;
        }

        stopped = false;
        try {
            requestNext(requestType);
        } catch (Exception e) {
            L.e("AdsMOGO SDK", "full Core core err:" + e);
        }
    }

    @Override
    public void onAdFailed(ViewGroup adView) {
        // Keeps the failed key in lastKey, releases its entry, then requests the next ration
        // through a type 0 retry with no delay, armed even in manual-refresh mode.
        this.lastKey = this.currentKey;
        removeCurrentAdapter();
        scheduleRetry(0, 0);
    }

    /**
     * Ad request success callback.
     */
    public void onRequestAdSuccess(ViewGroup view, int curRequestType) {
        L.d("AdsMOGO SDK", "core requestAdSuccess netWorkType:"
                + curRequestType);
        // The adapter built last becomes the successful one; showInterstitial runs here only when
        // waiting is set.
        pendingKey = currentKey;
        L.d("AdsMOGO SDK", "requestAdSuccess netWorkType:" + curRequestType
                + ",isWait:" + waiting);
        if (waiting) {
            showInterstitial();
        }
        // If the successful adapter is still reachable and not destroyed, nothing is reported yet.
        if (!TextUtils.isEmpty(pendingKey)) {
            WeakReference curReqWeak = (WeakReference) adapterMap.get(pendingKey);
            if (null != curReqWeak) {
                AdapterBase curReqAdapter = (AdapterBase) curReqWeak.get();
                if (null != curReqAdapter && !curReqAdapter.isDestroyed()) {
                    return;
                }
            }
        }
        // Reached only when pendingKey is empty or has no entry, or its adapter is collected or
        // destroyed; the report below needs an adapter that is reachable but destroyed.
        if (!TextUtils.isEmpty(pendingKey)) {
            WeakReference curReqWeak = (WeakReference) adapterMap.get(pendingKey);
            if (null != curReqWeak) {
                AdapterBase curReqAdapter = (AdapterBase) curReqWeak.get();
                if (null == curReqAdapter) {
                    return;
                }

                SortableItem ration = curReqAdapter.getAdItem();
                L.e("AdsMOGO SDK", ad.configCenter.isEnabled() + "   +++插屏+++   " + ration.score);
                // With the config enabled, scores 9, 27, 45, 48, 54 or above 1000 drop the stats
                // without sending them (1001 drops, 1000 reports); all others report success.
                if (ad.configCenter.isEnabled() && (9 == ration.score
                        || 27 == ration.score
                        || 45 == ration.score
                        || 48 == ration.score
                        || 54 == ration.score
                        || ration.score > 1000)) {
                    reportData = null;
                } else {
                    reportRequestResult(true);
                }
            }
        }
    }

    @Override
    public void showAdWithSize(ViewGroup view, int curRequestType, int degree, int priority) {
        onRequestAdSuccess(view, curRequestType);
    }

    public final void setCallbackHost(Listener callbackHost) {
        this.callbackHost = callbackHost;
    }
}
