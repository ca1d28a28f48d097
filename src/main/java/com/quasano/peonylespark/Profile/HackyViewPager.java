/*
 * A ViewPager that swallows IllegalArgumentException thrown during touch interception, logging it
 * and declining the event. It also moves to the first page every time an adapter is set.
 */
package com.quasano.peonylespark.Profile;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		}

		catch (IllegalArgumentException e) {
			e.printStackTrace();
			// ignore the error and don't intercept the event
			return false;
		}
	}

	@Override
	public void setAdapter(android.support.v4.view.PagerAdapter adapter) {

		super.setAdapter(adapter);
		// Callers wanting another page must call setCurrentItem after setAdapter.
		setCurrentItem(0);
	}

}
