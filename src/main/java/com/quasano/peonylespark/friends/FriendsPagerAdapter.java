/*
 * Supplies the three friend tabs to a ViewPager, creating a BaseFriendFragment for each tab key
 * and its position. Titles come from the array passed in, which must hold at least three entries.
 * getCachedFragment looks up an already created page through the fragment manager.
 */
package com.quasano.peonylespark.friends;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.quasano.peonylespark.R;

public class FriendsPagerAdapter extends FragmentPagerAdapter {
	private String tabKeys[] = new String[]{"viewed", "fans_view", "follows_view"};
	private String tabTitles[];
	FragmentManager fragmentManager;
	public FriendsPagerAdapter(FragmentManager fm, String[] tabTitles) {
		super(fm);
		this.tabTitles = tabTitles;
		this.fragmentManager = fm;
	}
	@Override
	public Fragment getItem(int position) {
		BaseFriendFragment fragment = BaseFriendFragment.newInstance(tabKeys[position], position);
		return fragment;
	}

	@Override
	public int getCount() {
		return tabKeys.length;
	}
	@Override
	public CharSequence getPageTitle(int position) {
		return tabTitles[position];
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		if (fragment == null) {
			// Falls back to creating a new fragment if the superclass returns null.
			fragment = getItem(position);
		}
		return fragment;
	}
	public Fragment getCachedFragment(int position) {
		// The tag matches the "android:switcher:<viewId>:<itemId>" name that FragmentPagerAdapter
		// gives its fragments, where the default item id equals the position; the lookup returns
		// null if that page has not been created yet.
		return fragmentManager.findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
	}
}
