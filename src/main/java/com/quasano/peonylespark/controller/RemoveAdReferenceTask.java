package com.quasano.peonylespark.controller;

import com.quasano.peonylespark.adapter2.AdapterBase;

import java.lang.ref.WeakReference;

/**
 * Lets go of a failed adapter: clears its container and unregisters it.
 */
final class RemoveAdReferenceTask implements Runnable {
    private final WeakReference adapterRef;

    RemoveAdReferenceTask(AdsMogoCore core, WeakReference adapterRef) {
        this.adapterRef = adapterRef;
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
        }
        adapterRef.clear();
    }
}
