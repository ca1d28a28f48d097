package com.quasano.peonylespark.group;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * One group list page per url (nearby, hot, involved), titled by the parallel titles.
 */
public class GroupPagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;
    private final String[] urls;

    public GroupPagerAdapter(FragmentManager fm, String[] titles, String[] urls) {
        super(fm);
        this.titles = titles;
        this.urls = urls;
    }

    @Override
    public Fragment getItem(int position) {
        return GroupListBaseFragment.newInstance(urls[position], position);
    }

    @Override
    public int getCount() {
        return Math.min(titles.length, urls.length);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
