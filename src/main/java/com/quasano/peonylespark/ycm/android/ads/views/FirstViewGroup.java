/*
 * A horizontal pager: children sit side by side at their full measured width, and dragging scrolls
 * the group. On release, a fling or the nearest page picks the target page, and a Scroller
 * animates to it through computeScroll. Touch interception watches isTapping, so taps reach
 * children while the group takes horizontal drags and touches made during an animation. Each page
 * change is reported to the PageChangeListener before its scroll starts.
 */
package com.quasano.peonylespark.ycm.android.ads.views;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public class FirstViewGroup extends ViewGroup {

	@SuppressWarnings("unused")
	private static final String TAG = FirstViewGroup.class.getSimpleName();

	private Scroller scroller;

	private float lastX;

	private VelocityTracker velocityTracker;

	private int currentPage;

	/**
	 * 1 while touches should pass through to children; 0 once the gesture is treated as a drag and
	 * intercepted.
	 */
	private int isTapping;

	private int touchSlop;

	PageChangeListener pageListener;

	private int count;

	private void snapToNearestPage() {
		// Adds half a width before dividing, so the page that is more than half shown wins; width
		// 400 and scrollX 650 give (650 + 200) / 400 = 2.
		int screenIndex = (int) (((float) getScrollX() + getWidth() / 2) / getWidth());
		scrollToPage(screenIndex);
	}

	private void scrollToPage(int pageIndex) {
		currentPage = pageIndex;
		// Clamps to the last child so that an index rounded past the end still lands on a page.
		if (currentPage > getChildCount() - 1)
			currentPage = getChildCount() - 1;
		System.out.println(currentPage);
		System.out.println("getScrollx:" + getScrollX());
		// Called with no null check, so setNextListener must have run before the first touch
		// release.
		pageListener.onPageSelected(currentPage);
		int dx = currentPage * getWidth() - getScrollX();
		System.out.println("dx:" + dx);
		// The duration is twice the distance in milliseconds, so dx = 150 animates for 300 ms.
		scroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx) << 1);

		invalidate();
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		// Keeps requesting redraws, moving one step per frame, until the scroller reports the
		// animation finished.
		if (scroller.computeScrollOffset()) {
			System.out.println(scroller.getCurrX() + "/" + scroller.getCurrY());
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	public int getCount(){
		return count;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		if (action == MotionEvent.ACTION_MOVE && isTapping != 1) {
			return true;
		}

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX(); // save the x
			// A DOWN while a scroll is still running marks the gesture as a drag at once, so the
			// group catches it.
			isTapping = scroller.isFinished() ? 1 : 0; // is currently tapping.
			break;

		case MotionEvent.ACTION_MOVE:
			int xDiff = (int) Math.abs(event.getX() - lastX);
			if (xDiff > touchSlop) // when user scroll
				isTapping = 0;
			break;

		case MotionEvent.ACTION_UP:

			isTapping = 1;
			break;
		}
		return isTapping != 1;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		int left = 0;
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childView = getChildAt(i);
			childView.layout(left, 0, left + childView.getMeasuredWidth(),
					childView.getMeasuredHeight());
			left += childView.getMeasuredWidth();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);

		int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

		int childCount = getChildCount();

		for (int i = 0; i < childCount; i++) {
			View childView = getChildAt(i);
			measureChild(childView, widthMeasureSpec, heightMeasureSpec);
		}

		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null)
			velocityTracker = VelocityTracker.obtain();

		velocityTracker.addMovement(event);

		float x = event.getX();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (scroller != null && !scroller.isFinished())
				scroller.abortAnimation();
			lastX = x;
			break;

		case MotionEvent.ACTION_MOVE:
			// A finger moving left gives a positive dx, which scrolls toward later pages.
			int dx = (int) (lastX - x);
			scrollBy(dx, 0);
			lastX = x;
			break;

		case MotionEvent.ACTION_UP:
			// Units of 1000 give pixels per second. Above 600 (rightward) goes back one page,
			// below -600 (leftward) goes forward one page, and anything else snaps to the nearest
			// page.
			velocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) velocityTracker.getXVelocity();

			if (velocityX > 600 && currentPage > 0) {
				scrollToPage(currentPage - 1);
			} else if (velocityX < -600 && currentPage < getChildCount() - 1) {
				scrollToPage(currentPage + 1);
			} else {
				snapToNearestPage();
			}

			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			
			isTapping =1;

			break;

		}

		return true;
	}

	public void setNextListener(PageChangeListener pageListener) {
		this.pageListener = pageListener;
	}

	protected FirstViewGroup() {
		super(null);
	}
}
