package com.quasano.peonylespark.discovery;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * One page per banner image view built by the fragment.
 */
class BannerPagerAdapter extends PagerAdapter {

    final DiscoveryFragment fragment;
    final List views;

    BannerPagerAdapter(DiscoveryFragment fragment, List views) {
        this.fragment = fragment;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = (View) views.get(position);
        // A view still attached elsewhere must be detached before it can be added again.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
