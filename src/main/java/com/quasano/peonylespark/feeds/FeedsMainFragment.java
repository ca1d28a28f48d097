/*
 * Builds the feed tab pager and reacts to two kinds of bus events: a push payload with a matching
 * key, and a double click on the nearby-feed item. A badge refresh runs through FeedsBadgeUpdater,
 * posted with a delay on the main thread. This happens once when the view is created and again for
 * each matching push. The fragment registers on the bus in onStart and unregisters in onDestroy.
 */
package com.quasano.peonylespark.feeds;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.activeandroid.util.Log;
import com.astuetz.PagerSlidingTabStrip;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.event.DoubleClickEvent;
import com.quasano.peonylespark.event.ScrollToTopEvent;
import com.quasano.peonylespark.menu.ResponsiveUIActivity;
import com.quasano.peonylespark.notificationmanager.PushPayload;
import com.quasano.peonylespark.util.ShareApplication;

/**
 * Hosts the feed tabs in a ViewPager, with titles taken from feeds_tabs.
 */
public class FeedsMainFragment extends com.actionbarsherlock.app.SherlockFragment{
    private FeedsPagerAdapter pagerAdapter = null;
    ViewPager viewPager=null;
    PagerSlidingTabStrip tabStrip;

    /**
     * Posts to the main looper with a 100 ms delay instead of running the update inline.
     */
    private void scheduleRefresh() {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new FeedsBadgeUpdater(this), 100);
    }

    @com.squareup.otto.Subscribe
    public void handleMessage(PushPayload payload) {
        // The null check comes first so a null payload never reaches the key comparison, which
        // ignores case.
        if (payload != null && payload.key.equalsIgnoreCase("com.quasano.peonypark.notificationmanager.update.message")) {
            scheduleRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feeds_main_fragment, container, false);

        pagerAdapter = new FeedsPagerAdapter(getChildFragmentManager(), getResources().getStringArray(R.array.feeds_tabs));

        viewPager=(ViewPager)view.findViewById(R.id.pagerFeeds);
        viewPager.setAdapter(pagerAdapter);

        tabStrip=(PagerSlidingTabStrip)view.findViewById(R.id.tabsFeed);
        // Converts 20 dp to pixels for this screen; at density 2.0 this gives 40 px, and the cast
        // drops any fraction.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnTabReselectedListener(new FeedsPageSelectedListener(this));
        ((ResponsiveUIActivity)getSherlockActivity()).invalidateOptionsMenu();

        scheduleRefresh();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // A failing unregister, e.g. when the fragment was never registered, is logged rather
            // than crashing teardown.
            ShareApplication.getSingleBus().unregister(this);
        } catch (Exception ex) {
            Log.e(ex.toString());
        }
    }

    @com.squareup.otto.Subscribe
    public void onDoubleClick(DoubleClickEvent value) {
        if (value != null && value.value == R.id.nearby_feed) {
            // The event carries the index of the visible tab; SquareFeedsFragment scrolls to the
            // top only when that index is 1.
            ShareApplication.getSingleBus().post(new ScrollToTopEvent(viewPager.getCurrentItem()));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ShareApplication.getSingleBus().register(this);
    }
}
