package com.quasano.peonylespark.av;

import java.util.TimerTask;

/**
 * Two seconds after a landing page opened for an ad click, the click counts: the activity releases
 * it (reporting it to the ad's adapter) on the main thread.
 */
final class HideBarTask extends TimerTask {
    private final PeonylesparkWebView activity;

    HideBarTask(PeonylesparkWebView activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(activity::release);
    }
}
