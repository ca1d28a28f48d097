/*
 * Creates the home pager's pages, one per title. Each page is a grid or list fragment chosen by
 * the current user's GridPreference and gets its URL, position and an online flag in its
 * arguments.
 */
package com.quasano.peonylespark.grid;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.quasano.peonylespark.beans.User;

public class HomePagerAdapter extends FragmentStatePagerAdapter {
	final HomeMain main;
	private String[] titles;
	private String[] urls;
	private FragmentManager fragmentManager;

	public HomePagerAdapter(HomeMain fragment, FragmentManager fm, String[] tabnames,
			String[] urls) {
		super(fm);
		this.main = fragment;
		this.fragmentManager = fm;
		this.titles = tabnames;
		this.urls = urls;
	}

	@Override
	public Fragment getItem(int arg0) {
		// Only the first page is marked online.
		boolean online = (arg0 == 0);

		Fragment fragment = null;
		int GridPreference = User.getCurrent().GridPreference;

		// Values above zero pick grid; zero or below pick list.
		if( GridPreference > 0 ) {
			fragment = new GridHomeFragment();
		}else {
			fragment = new ListHomeFragment();
		}

		Bundle bundle = new Bundle(2);
		bundle.putString("url", urls[arg0]);
		bundle.putBoolean("online", online);
		bundle.putInt("index", arg0);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
}
