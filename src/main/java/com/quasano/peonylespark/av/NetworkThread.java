package com.quasano.peonylespark.av;

import com.quasano.peonylespark.util.NetworkJudge;

/**
 * Checks the network off the main thread and tells the activity's handler when there is none.
 */
final class NetworkThread extends Thread {
    private final PeonylesparkWebView activity;

    NetworkThread(PeonylesparkWebView activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!NetworkJudge.isNetworkAvailable(activity) && activity.uiHandler != null) {
            activity.uiHandler.sendEmptyMessage(UiHandler.NO_NETWORK);
        }
    }
}
