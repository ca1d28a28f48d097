package com.quasano.peonylespark.controller;

import com.quasano.peonylespark.data.SortableItem;

/**
 * Builds and requests the adapter for a ration on the layout's thread.
 */
final class ShowAdTask implements Runnable {
    private final AdsMogoCore core;
    private final SortableItem ration;

    ShowAdTask(AdsMogoCore core, SortableItem ration) {
        this.core = core;
        this.ration = ration;
    }

    @Override
    public void run() {
        core.buildAndRequestAdapter(ration);
    }
}
