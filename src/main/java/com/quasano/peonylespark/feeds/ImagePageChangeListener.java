package com.quasano.peonylespark.feeds;

import android.support.v4.view.cg;
import android.widget.ImageView;

class ImagePageChangeListener implements cg {

    final AddFeedActivity activity;

    ImagePageChangeListener(AddFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int arg0, float arg1, int arg2) {
    }

    @Override
    public void b(int arg0) {
    }

    /**
     * Passes true for the dot whose index equals selected and false for every other dot.
     */
    @Override
    public void a(int selected) {
        for (int i = 0; i < activity.dotViews.size(); i++) {
            ImageView view = activity.dotViews.get(i);
            activity.setStickyIcon(i == selected, view);
        }
    }
}
