/*
 * Top group screen. A ViewPager with a tab strip holds three list pages, each built by
 * GroupPagerAdapter from a tab title and an endpoint path, and the menu opens group search or
 * group creation. The pages use the child fragment manager because they live inside this fragment.
 */
package com.quasano.peonylespark.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.astuetz.PagerSlidingTabStrip;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.CancelableFragment;
import com.quasano.peonylespark.util.UIHelper;

public class GroupMainFragment extends CancelableFragment {

    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private GroupPagerAdapter pagerAdapter;

    @Override
    public void onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu, com.actionbarsherlock.view.MenuInflater inflater) {
        inflater.inflate(R.menu.group_main, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_main, container, false);

        viewPager = (ViewPager) view.findViewById(R.id.pager);
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        tabStrip.setIndicatorColorResource(UIHelper.getBarColorId());

        // Turns 20 dp into pixels for this screen; at a display density of 2.0 that is 40 px
        // between pages.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                20, getResources().getDisplayMetrics());
        
        viewPager.setPageMargin(pageMargin);
        
        String[] titles = getResources().getStringArray(R.array.group_tab_titles);
        // Endpoints for the three tabs, in tab order. "group/involved" is the path
        // GroupInvolvedFragment sets for itself.
        String[] urls = {
        		"group/nearby",
        		"group/hot",
        		"group/involved"
        };
        
        pagerAdapter = new GroupPagerAdapter(getChildFragmentManager(), titles, urls);
        
        viewPager.setAdapter(pagerAdapter);
    
        // Bound after the pager has its adapter, since the strip builds its tabs from the pager's
        // pages.
        tabStrip.setViewPager(viewPager);
        
        // Without this call, the fragment's onCreateOptionsMenu and onOptionsItemSelected would
        // not be invoked.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up from this fragment closes the host activity.
                getSherlockActivity().finish();
                break;
			case R.id.menu_group_search:
				Intent intent = new Intent(getSherlockActivity(),GroupSearchActivity.class);
				startActivity(intent);
				break;
			case R.id.menu_group_create:
				Intent intent2= new Intent(getSherlockActivity(),
						CreateGroupActivity.class);
				startActivity(intent2);
				break;
        }
        
        // The superclass result is returned whether or not one of the cases above ran.
        return super.onOptionsItemSelected(item);
    }
    
    
}
