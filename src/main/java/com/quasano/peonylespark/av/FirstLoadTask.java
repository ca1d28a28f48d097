package com.quasano.peonylespark.av;

import com.quasano.peonylespark.controller.audience.AudienceSender;

/**
 * Runs once per process after the first banner config arrived: sends the audience report and the
 * installed-apps check.
 */
final class FirstLoadTask implements Runnable {
    private final PeonylesparkLayout layout;

    FirstLoadTask(PeonylesparkLayout layout, PeonylesparkLayout host) {
        this.layout = layout;
    }

    @Override
    public void run() {
        new AudienceSender(layout).sendAudience();
        PeonylesparkLayout.loadInstalledApps(layout);
    }
}
