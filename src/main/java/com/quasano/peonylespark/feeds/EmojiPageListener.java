/*
 * Keeps the emoticon page indicators in step with the pager: on page selection, that page's
 * indicator is marked and every other one is cleared.
 */
package com.quasano.peonylespark.feeds;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

class EmojiPageListener implements ViewPager.OnPageChangeListener {
    private final CommentsActivity activity;

    EmojiPageListener(CommentsActivity commentsActivity) {
        activity = commentsActivity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // Relies on indicators holding one image per page in page order, as onCreate builds them.
        for (int i = 0; i < activity.indicators.size(); i++) {
            ImageView image = (ImageView)activity.indicators.get(i);
            activity.setIndicator(i == arg0, image);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
