/*
 * Keeps the page-indicator dots in step with the ViewPager. On each page selection, every dot in
 * the activity's dotViews list is toggled on when its index equals the selected position and off
 * otherwise.
 */
package com.quasano.peonylespark.messages;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

class IndicatorPageListener implements ViewPager.OnPageChangeListener {
	final MessageActivity activity;
	
	IndicatorPageListener(MessageActivity activity) {
		this.activity = activity;
	}
	
    public void onPageSelected(int position) {
    	for (int i = 0; i < this.activity.dotViews.size(); i++) {
	        ImageView imageView = (ImageView)this.activity.dotViews.get(i);
	        this.activity.setToggleIcon(i == position, imageView);			    		
    	}		    	
	}

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

    public void onPageScrollStateChanged(int state) {
	}
}
