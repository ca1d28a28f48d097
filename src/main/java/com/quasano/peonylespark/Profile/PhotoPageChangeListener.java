/*
 * Pager listener for the full-screen photo viewer. When a page is selected it shows that page's
 * like count and then moves the page indicator.
 */
package com.quasano.peonylespark.Profile;

import android.support.v4.view.ViewPager;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {

    final FullScreenPhotoActivity activity;

    PhotoPageChangeListener(FullScreenPhotoActivity act) {
        activity = act;
    }

    @Override
    public void onPageScrolled(int index, float arg1, int arg2) {}

    @Override
    public void onPageSelected(int index) {
        // Counts are shown only in multi-photo mode, and only when the shared list exists and is
        // not empty.
        if(!activity.singlePhoto && FullScreenPhotoActivity.likeCounts != null && FullScreenPhotoActivity.likeCounts.size() > 0) {
            // The page index is wrapped into the list's size; for example, with 5 counts, page 7
            // reads entry 2.
            index = index % FullScreenPhotoActivity.likeCounts.size();
            activity.likeCountView.setText(FullScreenPhotoActivity.likeCounts.get(index).toString());
        }
        // This runs on every selection, whether or not a count was shown.
        activity.updateIndicator();
    }

    @Override
    public void onPageScrollStateChanged(int pos) {}

}
