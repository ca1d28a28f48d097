/*
 * Pager adapter for a fixed two-page friends view. Each page is a BaseFriendFragment built from
 * one key in keys, and its tab label comes from the caller's titles array at the same index.
 */
package com.quasano.peonylespark.Profile;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.quasano.peonylespark.friends.BaseFriendFragment;

public class FriendsPagerAdapter extends FragmentPagerAdapter {

    /**
     * The order of these keys sets the page order, and titles must follow the same order.
     */
    private String[] keys = new String[] {"like_me", "my_like"};
    private String[] titles;

    public FriendsPagerAdapter(FragmentManager fm, String[] ts) {
        super(fm);
        titles = ts;
    }

    @Override
    public Fragment getItem(int pos) {
        // pos must be 0 or 1; any other value throws ArrayIndexOutOfBoundsException from keys.
        return BaseFriendFragment.newInstance(keys[pos], -1);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment)super.instantiateItem(container, position);
        // When super.instantiateItem returns null, a new fragment is created for the position.
        if(fragment == null) {
            fragment = getItem(position);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // This is hard-coded to match the two entries in keys.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int pos) {
        // titles must have at least two entries, or page 1 throws ArrayIndexOutOfBoundsException.
        return titles[pos];
    }

}
