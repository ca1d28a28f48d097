package com.quasano.peonylespark.controller;

import com.quasano.peonylespark.adapter2.AdapterBase;

import java.lang.ref.WeakReference;

/**
 * Retires the adapter of the ad that was shown before: clears its container, unregisters it and,
 * when destroy is set, destroys it.
 */
class RemoveAdTask implements Runnable {
    private final WeakReference adapterRef;
    private final boolean destroy;

    RemoveAdTask(AdsMogoCore core, WeakReference adapterRef, boolean destroy) {
        this.adapterRef = adapterRef;
        this.destroy = destroy;
    }

    @Override
    public void run() {
        if (adapterRef == null) {
            return;
        }
        AdapterBase adapter = (AdapterBase) adapterRef.get();
        if (adapter != null) {
            adapter.clearContainer();
            adapter.unregister();
            if (destroy) {
                adapter.setDestroyed(true);
                adapter.onDestroy();
            }
        }
        adapterRef.clear();
    }
}
