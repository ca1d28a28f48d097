package com.quasano.peonylespark.av;

import android.view.View;
import android.view.ViewGroup;

/**
 * During a flip of the whole layout: at half way (edge-on) the old ad is hidden, so the new one
 * shows on the way back; the old view is then removed.
 */
final class FlipListener implements com.quasano.peonylespark.flip.FlipListener {
    private final PeonylesparkLayout layout;
    private final ViewGroup oldView;
    private boolean swapped;

    FlipListener(PeonylesparkLayout layout, ViewGroup oldView) {
        this.layout = layout;
        this.oldView = oldView;
    }

    @Override
    public void onFlipProgress(float interpolatedTime) {
        if (!swapped && interpolatedTime >= 0.5f) {
            swapped = true;
            if (oldView != null) {
                oldView.setVisibility(View.INVISIBLE);
                PeonylesparkLayout.scheduleSubviewTask(layout, oldView);
            }
        }
    }
}
