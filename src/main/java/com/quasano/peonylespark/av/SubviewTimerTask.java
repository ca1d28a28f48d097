package com.quasano.peonylespark.av;

import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.TimerTask;

/**
 * Removes an old ad view once its exit transition is over, unless it is shown again by then.
 */
final class SubviewTimerTask extends TimerTask {
    private final PeonylesparkLayout layout;
    private final ViewGroup oldView;

    SubviewTimerTask(PeonylesparkLayout layout, ViewGroup oldView) {
        this.layout = layout;
        this.oldView = oldView;
    }

    @Override
    public void run() {
        layout.handler.post(() -> {
            ViewParent parent = oldView.getParent();
            if (oldView != layout.lastSubview && parent instanceof ViewGroup) {
                oldView.clearAnimation();
                ((ViewGroup) parent).removeView(oldView);
            }
        });
    }
}
