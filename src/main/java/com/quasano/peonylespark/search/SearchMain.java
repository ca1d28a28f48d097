/*
 * Hosts a two-tab search screen, members and tags, in a ViewPager. It sends each submitted query
 * to the fragment on the visible tab. onCreateView builds the SearchPagerAdapter, links the tab
 * strip and PageChangeListener to the pager, and opens the tab named by the "index" argument.
 * onQueryTextSubmit later looks up the adapter's fragments array at the current item and calls
 * markViewed on it.
 */
package com.quasano.peonylespark.search;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.widget.SearchView;
import com.astuetz.PagerSlidingTabStrip;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.menu.ResponsiveUIActivity;

public class SearchMain extends com.actionbarsherlock.app.SherlockFragment
        implements SearchView.OnQueryTextListener {
    private SearchPagerAdapter pagerAdapter = null;
    private ViewPager	viewPager = null;
    private PagerSlidingTabStrip		tabStrip;
    private int initialIndex = 0;

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false for null or empty text leaves the submit to the SearchView's default
        // handling, and no search is run.
        if (query == null || query.isEmpty()) return false;
        BaseSearchFragment fragment =
                pagerAdapter.fragments[viewPager.getCurrentItem()];
        // The slot is null until the adapter's getItem has created the fragment for that page.
        if (fragment == null) return false;
        fragment.markViewed(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // searching only happens on submit
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null)
            initialIndex = args.getInt("index");
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.frag_viewpager, container, false);
        pagerAdapter = new SearchPagerAdapter(
                getChildFragmentManager(),
                new String[] {
                        getString(R.string.member),
                        getString(R.string.tags)
                }
        );
        viewPager = (ViewPager) root.findViewById(R.id.vPager);
        viewPager.setAdapter(pagerAdapter);

        tabStrip = (PagerSlidingTabStrip) root.findViewById(R.id.tabs);
        // The margin is 20 dp turned into pixels. At a display density of 2.0 that is 40 px.
        int pageMargin = (int) TypedValue
                .applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        15 + 5,
                        getResources().getDisplayMetrics()
                );
        viewPager.setPageMargin(pageMargin);
        tabStrip.setViewPager(viewPager);
        // The listener goes on the tab strip, not the pager. The strip took the pager's page
        // events in setViewPager and passes them on.
        tabStrip.setOnPageChangeListener(new PageChangeListener(this));
        getActivity().invalidateOptionsMenu();
        viewPager.setCurrentItem(initialIndex);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getSherlockActivity() instanceof ResponsiveUIActivity) {
            // The title is the third entry of the bottom_menu array. It is set only when the host
            // is a ResponsiveUIActivity.
            String title = getResources().getStringArray(R.array.bottom_menu)[2];
            getSherlockActivity().getSupportActionBar()
                    .setTitle(title);
        }
    }
}
