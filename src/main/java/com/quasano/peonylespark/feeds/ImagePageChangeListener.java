/*
 * Keeps the image pager's dot indicators in step with the selected page.
 */
package com.quasano.peonylespark.feeds;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

    final AddFeedActivity activity;

    ImagePageChangeListener(AddFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageSelected(int selected) {
        // Each dot is restyled. The dot whose index equals the selected page gets true and the
        // rest get false, so page 1 of 3 marks only dot 1.
        for (int i = 0; i < activity.dotViews.size(); i++) {
            ImageView view = (ImageView) activity.dotViews.get(i);
            activity.setStickyIcon(i == selected, view);
        }
    }
}
