package com.quasano.peonylespark.discovery;

import android.support.v4.view.ViewPager;

/**
 * Keeps the slide position and the indicator dots in step with the page shown, whether the user
 * swiped or the timer moved it.
 */
class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

    final DiscoveryFragment fragment;

    BannerPageChangeListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentPosition = position;
        fragment.selectDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
