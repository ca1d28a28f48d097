/*
 * Supplies the two search pages and keeps each fragment it creates in the public fragments array.
 * SearchMain reads that array to reach the visible page's fragment. Position 0 gets a user search
 * and position 1 a tag search, each given its fixed string from fragmentTags as the url. Tab
 * titles come from the constructor.
 */
package com.quasano.peonylespark.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class SearchPagerAdapter extends FragmentStatePagerAdapter {
    private String[] titles;
    private String[] fragmentTags = {
            "search",
            "tag_suggestion"
    };

    public BaseSearchFragment[] fragments = new BaseSearchFragment[2];

    public SearchPagerAdapter(FragmentManager f, String[] t){
        super(f);
        titles = t;
    }

    @Override
    public int getCount() {
        // The count is fixed at 2, to match fragmentTags and fragments. The titles array must also
        // hold at least two entries.
        return 2;
    }

    @Override
    public Fragment getItem(int pos) {
        BaseSearchFragment f;
        // A fragment already made for this position is returned again, so SearchMain and the pager
        // work with the same instance.
        if (fragments[pos] != null) return fragments[pos];
        if (pos == 0) {
            f = BaseUserSearchFragment.newInstance(
                    fragmentTags[pos]
            );

        } else {
            f = TagsFragment.newInstance(
                    fragmentTags[pos]
            );
        }
        fragments[pos] = f;
        return f;
    }

    @Override
    public CharSequence getPageTitle(int pos) {
        return titles[pos];
    }
}
