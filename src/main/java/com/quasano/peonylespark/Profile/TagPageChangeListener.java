/*
 * Pager listener for the tag editor that updates the page indicators, so only the dot for the
 * selected page is drawn as active.
 */
package com.quasano.peonylespark.Profile;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

class TagPageChangeListener implements ViewPager.OnPageChangeListener {

    final EditTagActivity activity;

    TagPageChangeListener(EditTagActivity act) {
        activity = act;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {}

    @Override
    public void onPageSelected(int pos) {
        // Every indicator is reset, not just the old one and the new one; for example, with 3 dots
        // and pos 1 the flags are false, true, false.
        for(int i = 0; i < activity.indicatorViews.size(); i++) {
            final ImageView imageView = activity.indicatorViews.get(i);
            activity.setIndicatorImage(i == pos, imageView);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {}

}
