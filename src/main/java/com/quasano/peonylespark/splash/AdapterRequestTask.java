/*
 * Builds and starts an ad adapter for one chosen ration, on the owner's handler thread. It
 * attaches the shared stats reporter for certain scores and clears the view of the adapter
 * registered last. It registers the new adapter under core.currentAdKey, wires the core in as its
 * loader and container, and calls load. Then it fires an exrequest count on a new thread. If no
 * adapter can be built, the core is told the ad failed, which schedules another rotation.
 */
package com.quasano.peonylespark.splash;

import android.content.Context;
import android.text.TextUtils;

import com.quasano.peonylespark.adapter2.AdapterBase;
import com.quasano.peonylespark.adapter2.AdapterFactory;
import com.quasano.peonylespark.controller.tracking.AdInfo;
import com.quasano.peonylespark.data.SortableItem;
import com.quasano.peonylespark.util.L;

import java.lang.ref.WeakReference;
import java.util.Iterator;

final class AdapterRequestTask implements Runnable {
    private SplashCore core;
    private SortableItem ration;

    public AdapterRequestTask(SplashCore core, SortableItem ration) {
        this.core = core;
        this.ration = ration;
    }

    @Override
    public final void run() {
        L.d_developer("AdsMOGO SDK", "bulidAndRequestAdapter:  " + ration.label + "  " + ration.score);
        AdapterBase adapter = AdapterFactory.create(this.core.owner, this.ration.copy(), false);
        if (adapter != null) {
            // statsReporter is normally created by the SplashCore constructor; it is rebuilt from
            // the owner's activity only if it is null here.
            if (core.statsReporter == null) {
                core.statsReporter = new AdInfo(((Context) this.core.owner.getActivityReference().get()));
            }

            // Only adapters whose score is one of these six values get the reporter as controller;
            // the rest load without it.
            if ((9 == ration.score)
                    || (27 == ration.score)
                    || (45 == ration.score)
                    || (48 == ration.score)
                    || (54 == ration.score)
                    || (ration.score == 2000)) {
                adapter.setController(core.statsReporter);
            }

            L.d_developer("AdsMOGO SDK",
                    String.format("request ad info: \nkey: %s\nnid: %s\ntype: %s\nname:%s",
                            ration.hint, ration.name, ration.score, ration.label));

            // clear the container of the most recently added adapter
            if (core.adapterMap != null && core.adapterMap.size() > 0) {
                // adapterMap is a LinkedHashMap, so iterating to the end leaves key holding the
                // most recently inserted entry.
                Iterator<String> keys = core.adapterMap.keySet().iterator();
                String key = null;
                while (keys.hasNext()) {
                    key = keys.next();
                }

                if (!TextUtils.isEmpty(key)) {
                    WeakReference old = (WeakReference) core.adapterMap.get(key);
                    // The adapter is held weakly and may already be collected, in which case there
                    // is nothing to clear.
                    AdapterBase adapterBase = (AdapterBase) old.get();
                    if (adapterBase != null) {
                        adapterBase.clearContainer();
                    }
                }
            }

            // currentAdKey must name the new adapter, since SplashCore.rotate looks up the current
            // adapter by this key when no ration is left.
            core.currentAdKey = adapter.toString();
            WeakReference newRef = new WeakReference(adapter);
            core.adapterMap.put(core.currentAdKey, newRef);

            adapter.setLoaderRef(core);
            adapter.setLoader((SplashCallback) core);
            adapter.setAdContainer(core);

            adapter.load();

            Context context = core.owner != null ? (Context) core.owner.getActivityReference().get() : null;
            if (ration == null) {
                L.e("AdsMOGO SDK", "Shlash send Exrequest ration is null ");
            } else {
                L.i("AdsMOGO SDK", "Shlash send Exrequest type:" + ration.score);
                try {
                    // The reporter fields are written before the thread starts, so the copy
                    // ExrequestCountTask takes holds this ration's page key, name and score.
                    core.statsReporter.setAdId(core.owner.configCenter.getPageKey());
                    core.statsReporter.setClickHash(ration.name);
                    core.statsReporter.setTrackCode(ration.score + "");
                    new Thread(new ExrequestCountTask(core, context)).start();
                } catch (Exception e) {
                    L.e("AdsMOGO SDK", "Exception e:" + e.getMessage());
                }

            }
        } else {
            L.d_developer("AdsMOGO SDK", "Request Adapter is null");
            // onAdFailed schedules an immediate rotation with type 0, so the next ration is tried.
            this.core.onAdFailed(null);
        }
    }
}
