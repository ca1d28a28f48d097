package com.quasano.peonylespark.ycm.android.ads.views;

/**
 * Told which page FirstViewGroup has moved to.
 */
public interface PageChangeListener {

    void onPageSelected(int page);
}
