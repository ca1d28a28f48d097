/*
 * Scrolls the picture activity's scrollView to its bottom edge when run, via fullScroll with
 * FOCUS_DOWN.
 */
package com.quasano.peonylespark.verify;

import android.widget.ScrollView;

class ScrollDownRunnable implements Runnable {

    final VerifyPictureActivity activity;

    ScrollDownRunnable(VerifyPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
