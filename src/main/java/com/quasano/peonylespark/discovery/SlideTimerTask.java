package com.quasano.peonylespark.discovery;

import java.util.TimerTask;

/**
 * Timer tick of the banner's auto slide; the page change itself is made by the fragment's handler
 * on the main thread.
 */
class SlideTimerTask extends TimerTask {

    final DiscoveryFragment fragment;

    SlideTimerTask(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handler.sendEmptyMessage(0);
    }
}
