package com.quasano.peonylespark.av;

import android.view.ViewGroup;

/**
 * Puts an adapter's ready ad view into the layout on the layout's thread. Without a size the view
 * wraps its content.
 */
public final class LayoutPostTask implements Runnable {
    private final PeonylesparkLayout layout;
    private final ViewGroup adView;
    private final int type;
    private final int width;
    private final int height;

    public LayoutPostTask(PeonylesparkLayout layout, ViewGroup adView, int type) {
        this(layout, adView, type, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public LayoutPostTask(PeonylesparkLayout layout, ViewGroup adView, int type, int width, int height) {
        this.layout = layout;
        this.adView = adView;
        this.type = type;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        if (adView != null) {
            layout.showSubView(layout.lastSubview, adView, type, width, height);
        }
    }
}
