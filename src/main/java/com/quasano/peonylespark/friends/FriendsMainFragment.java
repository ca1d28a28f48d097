/*
 * Shows the friend tabs in a ViewPager with a sliding tab strip whose labels come from a
 * string-array resource. While registered on the Otto bus (onStart to onDestroy), it turns a
 * double click on one view id into a scroll-to-top for the current page. It reports through
 * FilterMenuEvent whether page 0 is shown, and answers update pushes with a delayed
 * NotificationCountRunnable. Action modes are closed only on page 0.
 */
package com.quasano.peonylespark.friends;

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
import com.quasano.peonylespark.event.DoubleClickEvent;
import com.quasano.peonylespark.event.FilterMenuEvent;
import com.quasano.peonylespark.event.RefreshMenuEvent;
import com.quasano.peonylespark.event.ScrollToTopEvent;
import com.quasano.peonylespark.notificationmanager.PushPayload;
import com.quasano.peonylespark.util.ShareApplication;

public class FriendsMainFragment extends com.actionbarsherlock.app.SherlockFragment {
    PagerSlidingTabStrip tabStrip;
    private FriendsPagerAdapter pagerAdapter = null;
    private ViewPager viewPager = null;

    /**
     * Runs NotificationCountRunnable on the main thread 100 ms later; it is called on view
     * creation and on each update push.
     */
    private void scheduleRefresh() {
        new Handler(Looper.getMainLooper()).postDelayed(new NotificationCountRunnable(this), 100L);
    }

    public void finishActionMode() {
        // Acts only when page 0 is current. The pager adapter's cached fragment can be null if
        // that page was never created.
        if ((this.viewPager != null) && (this.pagerAdapter != null) && (this.viewPager.getCurrentItem() == 0)) {
            BaseFriendFragment fragment = (BaseFriendFragment) this.pagerAdapter.getCachedFragment(0);
            if (fragment != null)
                fragment.finishActionMode();
        }
    }

    @com.squareup.otto.Subscribe
    public void handleMessage(PushPayload payload) {
        if ((payload != null) && (payload.key.equalsIgnoreCase("com.quasano.peonypark.notificationmanager.update.message")))
            scheduleRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130903113, container, false);
        this.pagerAdapter = new FriendsPagerAdapter(getChildFragmentManager(), getResources().getStringArray(2131099677));
        this.viewPager = ((ViewPager) view.findViewById(2131558671));
        this.viewPager.setAdapter(this.pagerAdapter);
        this.tabStrip = ((PagerSlidingTabStrip) view.findViewById(2131558689));
        // Converts 20dp to pixels for the screen density, for example 40 px at density 2.0.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0F, getResources()
                .getDisplayMetrics());
        this.viewPager.setPageMargin(margin);
        // PagerSlidingTabStrip needs the pager to already have its adapter, so this comes after
        // setAdapter.
        this.tabStrip.setViewPager(this.viewPager);
        scheduleRefresh();
        return view;
    }

    @Override
    public void onDestroy() {
        try {
            ShareApplication.getSingleBus().unregister(this);
        } catch (Exception e) {
            Log.e(e.toString());
        }
        super.onDestroy();
    }

    @com.squareup.otto.Subscribe
    public void onDoubleClick(DoubleClickEvent event) {
        // The event's page index is what BaseFriendFragment compares with its tabIndex.
        if ((event != null) && (event.value == 2131558675))
            ShareApplication.getSingleBus().post(new ScrollToTopEvent(this.viewPager.getCurrentItem()));
    }

    @Override
    public void onPause() {
        if (getActivity().onWindowStartingActionMode(new PauseActionModeCallback(this)) != null);
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        ShareApplication.getSingleBus().register(this);
    }

    @com.squareup.otto.Subscribe
    public void refreshMenu(RefreshMenuEvent event) {
        // The event carries true only when page 0 is current.
        ShareApplication.getSingleBus().post(new FilterMenuEvent(this.viewPager.getCurrentItem() == 0));
    }
}
