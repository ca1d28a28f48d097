package com.quasano.peonylespark.feeds;

import com.quasano.peonylespark.event.IntValueU;
import com.quasano.peonylespark.util.ShareApplication;

/**
 * Posts an IntValueU on the app bus when the selected position is already the current
 * page.
 */
class FeedsPageSelectedListener implements com.astuetz.PagerSlidingTabStrip.OnTabReselectedListener {

    final FeedsMainFragment fragment;

    FeedsPageSelectedListener(FeedsMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabReselected(int position) {
        if (position == fragment.viewPager.getCurrentItem()) {
            ShareApplication.getSingleBus().post(new IntValueU(position));
        }
    }
}
