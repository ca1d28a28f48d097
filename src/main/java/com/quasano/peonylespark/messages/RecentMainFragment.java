/*
 * Builds the tabbed messages screen: a pager backed by MessagesPagerAdapter, with tab titles taken
 * from a string array, and a tab strip bound to that pager. The fragment registers itself on the
 * application's shared event bus in onStart and unregisters in onDestroy. While registered, each
 * message-count change schedules a delayed FragmentRefreshTask on the main thread. A matching
 * double-click event is re-posted as a PageSelectedEvent that carries the current tab index. A
 * refresh is also scheduled once when the view is created.
 */
package com.quasano.peonylespark.messages;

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
import com.quasano.peonylespark.events.PageSelectedEvent;
import com.quasano.peonylespark.menu.ResponsiveUIActivity;
import com.quasano.peonylespark.notificationmanager.MessageCountChangedEvent;
import com.quasano.peonylespark.util.CancelableFragment;
import com.quasano.peonylespark.util.ShareApplication;
import com.quasano.peonylespark.util.UIHelper;

public class RecentMainFragment extends CancelableFragment {
	private MessagesPagerAdapter tabAdapter;
	ViewPager viewPager = null;
	PagerSlidingTabStrip tabStrip;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.main_recent_layout, container, false);
		// The child fragment manager is used because the pages are nested inside this fragment, so
		// their lifecycle follows this fragment's.
		tabAdapter = new MessagesPagerAdapter(getChildFragmentManager(), getResources()
				.getStringArray(R.array.recent_tab_title_array));
		
		viewPager = (ViewPager) view.findViewById(R.id.messageViewpager);
		tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.messageTabs);
		tabStrip.setIndicatorColorResource(UIHelper.getBarColorId());
		
		// Converts 20 dp to pixels for the current screen density; at density 2.0 this gives 40.
		int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 20, getResources()
						.getDisplayMetrics());
		viewPager.setAdapter(tabAdapter);
		// The adapter must be set before this call, because the tab strip reads the page count and
		// titles from the pager's adapter.
		tabStrip.setViewPager(viewPager);
		tabStrip.setOnTabReselectedListener(new TabPageChangeListener(this));
		((ResponsiveUIActivity) getSherlockActivity()).invalidateOptionsMenu();
		scheduleRefresh();
		return view;
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// A failed unregister, for example when onStart never registered this instance, is
			// logged instead of thrown.
			ShareApplication.getSingleBus().unregister(this);
		} catch (Exception e) {
			Log.e(e.toString());
		}
	}

	@com.squareup.otto.Subscribe
	public void handleMessage(MessageCountChangedEvent stateChangedEvent) {
		if (stateChangedEvent != null) {
			scheduleRefresh();
		}
	}
	
	/**
	 * Each call posts its own task 100 ms later on the main looper, so the refresh runs on the UI
	 * thread; several events in quick succession give several refreshes.
	 */
	private void scheduleRefresh() {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(new FragmentRefreshTask(this), 100);
	}
	
	@com.squareup.otto.Subscribe
	public void onDoubleClick(DoubleClickEvent event) {
		// Only a double-click event whose value equals this fixed id is forwarded; any other value
		// is ignored.
		if (event != null && event.value == 2131558742) {
			ShareApplication.getSingleBus().post(new PageSelectedEvent(viewPager.getCurrentItem()));
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		ShareApplication.getSingleBus().register(this);
	}
	
	
}
