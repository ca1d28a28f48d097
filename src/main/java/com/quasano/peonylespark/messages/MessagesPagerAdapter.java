package com.quasano.peonylespark.messages;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The recent chats' pages: 0 the chats with users, 1 the group chats.
 */
public class MessagesPagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;

    public MessagesPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new EMRecentFragment() : new RecentGroupContactsFragment();
    }

    @Override
    public int getCount() {
        return Math.min(2, titles.length);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
