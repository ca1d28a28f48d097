/*
 * Keeps FirstPage's action bar title and tab radio group in step with the view pager. On each page
 * selection it sets the matching subtitle string and checks the matching tab button, while scroll
 * callbacks are ignored.
 */
package com.quasano.peonylespark.grid;

import android.support.v4.view.ViewPager;

import com.quasano.peonylespark.R;

class FirstPageTabListener implements ViewPager.OnPageChangeListener {
	final FirstPage page;

	FirstPageTabListener(FirstPage parent) {
		page = parent;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}

	@Override
	public void onPageScrollStateChanged(int arg0) {}

	@Override
	public void onPageSelected(int arg0) {
		// Pages map 0 to tab_near, 1 to tab_followers, 2 to tab_bus and 3 to tab_contacts; any
		// other position changes nothing.
		switch(arg0){
		case 0:
			page.getSherlockActivity().getSupportActionBar().setTitle(page.getString(R.string.tab_sub_name_1));
			page.tabGroup.check(R.id.tab_near);
			break;
		case 1:
			page.getSherlockActivity().getSupportActionBar().setTitle(page.getString(R.string.tab_sub_name_2));
			page.tabGroup.check(R.id.tab_followers);
			break;
		case 2:
			page.getSherlockActivity().getSupportActionBar().setTitle(page.getString(R.string.tab_sub_name_3));
			page.tabGroup.check(R.id.tab_bus);
			break;
		case 3:
			page.getSherlockActivity().getSupportActionBar().setTitle(page.getString(R.string.tab_sub_name_4));
			page.tabGroup.check(R.id.tab_contacts);
			break;
		}
	}
}
