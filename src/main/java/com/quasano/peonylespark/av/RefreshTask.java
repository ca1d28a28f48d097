package com.quasano.peonylespark.av;

import com.quasano.peonylespark.controller.source.ConfigRefresher;

/**
 * The periodic banner refresh: loads the layout's config again.
 */
final class RefreshTask implements Runnable {
    private final PeonylesparkLayout layout;

    RefreshTask(PeonylesparkLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        if (layout.configCenter != null) {
            new ConfigRefresher(layout).loadConfig();
        }
    }
}
