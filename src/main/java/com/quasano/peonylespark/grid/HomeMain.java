/*
 * Hosts the home tab: a view pager of HomePagerAdapter pages, one per entry of the tab name and
 * URL arrays, with a sliding tab strip above it. It registers on the shared bus in onStart and
 * unregisters in onDestroy. In between it reacts to bus events: it posts a ScrollToTopEvent for
 * the current page on a double tap of tab_near and reloads the current page's users. It also
 * rebuilds all pages when the layout preference changes and reports whether the current page is
 * one of the first two.
 */
package com.quasano.peonylespark.grid;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.activeandroid.util.Log;
import com.astuetz.PagerSlidingTabStrip;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.event.DoubleClickEvent;
import com.quasano.peonylespark.event.NearbyMenuEvent;
import com.quasano.peonylespark.event.RefreshMenuEvent;
import com.quasano.peonylespark.event.RefreshUsersEvent;
import com.quasano.peonylespark.event.ReloadTabsEvent;
import com.quasano.peonylespark.event.ScrollToTopEvent;
import com.quasano.peonylespark.util.ShareApplication;

public class HomeMain extends com.actionbarsherlock.app.SherlockFragment {
	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	private HomePagerAdapter pagerAdapter;
	
	/**
	 * Builds a fresh adapter so every page is recreated and HomePagerAdapter picks grid or list
	 * again; does nothing before the view exists.
	 */
	public void setupTabs(){
		if( null != viewPager ) {
			pagerAdapter = new HomePagerAdapter( HomeMain.this, getChildFragmentManager(),
					getResources().getStringArray(R.array.tabnames_home_main), getResources().getStringArray(R.array.urlhome_home_main));
			viewPager.setAdapter( pagerAdapter );
			tabStrip.setViewPager( viewPager );
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home_main, container,
				false);

		tabStrip = (PagerSlidingTabStrip)view.findViewById(R.id.home_main_tabs);

		viewPager = (ViewPager)view.findViewById( R.id.fragment_pager );
		pagerAdapter = new HomePagerAdapter( HomeMain.this, getChildFragmentManager(),
				getResources().getStringArray(R.array.tabnames_home_main),
				getResources().getStringArray(R.array.urlhome_home_main) );
		viewPager.setAdapter( pagerAdapter );

		// 20 dp converted to pixels for the screen density, for example 40 px at density 2.
		int pageMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
		viewPager.setPageMargin(pageMargin);

		tabStrip.setViewPager( viewPager );

		return view;
	}

	@Override
	public void onDestroy() {
		try {
			// Otto throws if this object is not registered, for instance when onStart never ran.
			ShareApplication.getSingleBus().unregister(this);
		} catch(Exception e) {
			Log.e(e.toString());
		}
		super.onDestroy();
	}

	@com.squareup.otto.Subscribe
	public void onDoubleClick(DoubleClickEvent eventInt) {
		if (eventInt != null && eventInt.value == R.id.tab_near) {
			ShareApplication.getSingleBus().post(new ScrollToTopEvent(viewPager.getCurrentItem()));
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		ShareApplication.getSingleBus().register(this);
	}

	@com.squareup.otto.Subscribe
	public void refresh(RefreshUsersEvent eventH) {
		if(eventH != null) {
			if(viewPager != null && pagerAdapter != null) {
				int index = viewPager.getCurrentItem();
				// instantiateItem returns the fragment already held for that position, or creates
				// one.
				HomeFragment homeFragment = (HomeFragment)pagerAdapter.instantiateItem(viewPager, index);
				if(homeFragment != null) {
					homeFragment.searchUsers(null);
				}
			}
		}
	}
	
	@com.squareup.otto.Subscribe
	public void refresh(ReloadTabsEvent eventI) {
		if(eventI != null) {
			setupTabs();
		}
	}
	
	@com.squareup.otto.Subscribe
	public void refreshMenu(RefreshMenuEvent eventF) {
		// True for pages 0 and 1, false for later pages.
		ShareApplication.getSingleBus().post(new NearbyMenuEvent(viewPager.getCurrentItem() < 2));
	}

}
