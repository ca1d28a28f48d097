package com.quasano.peonylespark.messages;

import com.astuetz.PagerSlidingTabStrip;
import com.quasano.peonylespark.events.PageSelectedEvent;
import com.quasano.peonylespark.util.ShareApplication;

/**
 * A tap on the tab already showing tells the app that page was chosen again (its list goes back
 * to the top).
 */
class TabPageChangeListener implements PagerSlidingTabStrip.OnTabReselectedListener {
    final RecentMainFragment fragment;

    TabPageChangeListener(RecentMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabReselected(int position) {
        ShareApplication.getSingleBus().post(new PageSelectedEvent(position));
    }
}
