/*
 * Supplies the six feed pages and their titles to the feeds view pager.
 */
package com.quasano.peonylespark.feeds;

import android.support.v4.app.Fragment;

import com.quasano.peonylespark.beans.User;

import java.util.Locale;

public class FeedsPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    /**
     * Gives the feed type for each page index. Index 2 is null because that page is a
     * SquareFeedsFragment.
     */
    private String[] feedTypes = new String[]{"city_feed", "sns_feed", null, "feed", "comment_feeds", "his_feeds"};

    private String[] titles;

    public FeedsPagerAdapter(android.support.v4.app.FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // Fixed at six to match feedTypes, so titles needs at least six entries or getPageTitle
        // throws.
        return 6;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 2) {
            return new SquareFeedsFragment();
        }
        // Every other page gets a BaseFeedsFragment built from its feed type, its index, the
        // current user's id and the default locale's country.
        return BaseFeedsFragment.newInstance(feedTypes[position], position,
                User.getCurrent().UserID,
                Locale.getDefault().getCountry()
                );
    }
}
