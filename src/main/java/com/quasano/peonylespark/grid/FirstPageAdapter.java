/*
 * Supplies the four top-level pages of FirstPage's view pager, building a new fragment for each
 * position it is asked for. It also lets callers look up a page fragment that the pager has
 * already added.
 */
package com.quasano.peonylespark.grid;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.feeds.FeedsMainFragment;
import com.quasano.peonylespark.friends.FriendsMainFragment;
import com.quasano.peonylespark.messages.RecentContactsFragment;

public class FirstPageAdapter extends FragmentPagerAdapter {
	final FirstPage page;
	FragmentManager fragmentManager;

	public FirstPageAdapter(FirstPage parent, FragmentManager fm) {
		super(fm);
		page = parent;
		fragmentManager = fm;
	}

	@Override
	public Fragment getItem(int arg0) {
		com.actionbarsherlock.app.SherlockFragment fragment = null;
		switch (arg0) {
		case 0:
			fragment = new HomeMain();
			break;
		case 1:
			fragment = new RecentContactsFragment();
			break;
		case 2:
			fragment = new FeedsMainFragment();
			break;
		case 3:
			fragment = new FriendsMainFragment();
		}
		// Any position outside 0 to 3 returns null.
		return fragment;
	}

	@Override
	public int getCount() {
		return 4;
	}

	/**
	 * Relies on FragmentPagerAdapter tagging its fragments as android:switcher:<pager
	 * id>:<position>; returns null if that page has not been created yet.
	 */
	public Fragment getFragmentAt(int index)
	{
		//note:this is dependent on view pager's implemantion of fragment retrieval
		return fragmentManager.findFragmentByTag("android:switcher:" + R.id.fragment_pager + ":" + index);
	}	
}
