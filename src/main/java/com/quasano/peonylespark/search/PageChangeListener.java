/*
 * Keeps the host activity's search hint in step with the tab the user selects.
 */
package com.quasano.peonylespark.search;

import android.support.v4.view.ViewPager;

import com.quasano.peonylespark.discovery.SearchActivity;
import com.quasano.peonylespark.menu.ResponsiveUIActivity;

class PageChangeListener
        implements ViewPager.OnPageChangeListener {
    final SearchMain owner;

    PageChangeListener(SearchMain searchMain) {
        owner = searchMain;
    }

    @Override
    public void onPageSelected(int i) {
        // The discovery search screen hosts this fragment too and keeps its own hints.
        if (owner.getSherlockActivity() instanceof SearchActivity) {
            ((SearchActivity) owner.getSherlockActivity()).updateSearchHint(i);
            return;
        }
        // Any host other than SearchActivity is cast to ResponsiveUIActivity. The activity is null
        // once the fragment is detached, so the method returns then.
        ResponsiveUIActivity activity = (ResponsiveUIActivity)owner.getSherlockActivity();
        if (activity == null) return;
        // Page 0 maps to hint 0 and every other page to hint 1. With the adapter's two pages, this
        // equals passing the index itself.
        if (i == 0) {
            activity.updateSearchHint(0);
        } else {
            activity.updateSearchHint(1);
        }
    }

    @Override
    public void onPageScrolled(int i, float f, int j) { }

    @Override
    public void onPageScrollStateChanged(int i) {}
}
