package com.quasano.peonylespark.av;

import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * At the end of a banner transition: clears the layout's animating flag and has the old view
 * (if any) removed.
 */
final class SubviewAnimationListener implements Animation.AnimationListener {
    private final PeonylesparkLayout layout;
    private final ViewGroup oldView;

    SubviewAnimationListener(PeonylesparkLayout layout, ViewGroup oldView) {
        this.layout = layout;
        this.oldView = oldView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        PeonylesparkLayout.resetAnimating(layout, false);
        if (oldView != null) {
            PeonylesparkLayout.scheduleSubviewTask(layout, oldView);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
