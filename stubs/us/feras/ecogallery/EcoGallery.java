package us.feras.ecogallery;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;
import android.widget.SpinnerAdapter;

/**
 * A horizontal strip of the adapter's views with the selected one centred. Dragging or flinging
 * moves the strip, which comes to rest with the nearest item centred; tapping an item selects
 * and clicks it.
 */
public class EcoGallery extends EcoGalleryAdapterView<SpinnerAdapter> {

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    private SpinnerAdapter adapter;
    private int selected;
    private final int spacing;
    private final int touchSlop;
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private float lastX;
    private float downX;
    private boolean dragged;
    private boolean flinging;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    };

    public EcoGallery(Context context) {
        this(context, null);
    }

    public EcoGallery(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EcoGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        spacing = Math.round(4 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    public SpinnerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        selected = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        populate();
    }

    @Override
    public void setSelection(int position) {
        selected = Math.max(0, Math.min(getChildCount() - 1, position));
        scroller.forceFinished(true);
        flinging = false;
        requestLayout();
    }

    private void populate() {
        removeAllViewsInLayout();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View child = adapter.getView(i, null, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            addViewInLayout(child, -1, checkLayoutParams(params) ? params
                    : params == null ? generateDefaultLayoutParams() : generateLayoutParams(params), true);
        }
        selected = Math.max(0, Math.min(count - 1, selected));
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padV = getPaddingTop() + getPaddingBottom();
        int totalWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, params.width),
                    getChildMeasureSpec(heightMeasureSpec, padV, params.height));
            totalWidth += child.getMeasuredWidth() + spacing;
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(totalWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(maxHeight + padV, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int top = getPaddingTop() + (available - child.getMeasuredHeight()) / 2;
            child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
        }
        if (!dragged && scroller.isFinished() && getChildCount() > 0) {
            scrollTo(centerScroll(selected), 0);
        }
    }

    private int centerScroll(int index) {
        View child = getChildAt(index);
        return child.getLeft() + child.getWidth() / 2 - getWidth() / 2;
    }

    private int nearest() {
        int center = getScrollX() + getWidth() / 2;
        int best = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            View bestChild = getChildAt(best);
            if (Math.abs(child.getLeft() + child.getWidth() / 2 - center)
                    < Math.abs(bestChild.getLeft() + bestChild.getWidth() / 2 - center)) {
                best = i;
            }
        }
        return best;
    }

    private void scrollToSelected() {
        scroller.startScroll(getScrollX(), 0, centerScroll(selected) - getScrollX(), 0, 250);
        postInvalidateOnAnimation();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = event.getX();
            dragged = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop) {
            dragged = true;
            lastX = event.getX();
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                flinging = false;
                downX = lastX = event.getX();
                dragged = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop) {
                    dragged = true;
                }
                if (dragged) {
                    int min = centerScroll(0);
                    int max = centerScroll(getChildCount() - 1);
                    scrollTo(Math.max(min, Math.min(max, getScrollX() - Math.round(event.getX() - lastX))), 0);
                    lastX = event.getX();
                    selected = nearest();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (!dragged) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        tap(event.getX() + getScrollX(), event.getY());
                    }
                } else if (Math.abs(velocity) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity()) {
                    flinging = true;
                    scroller.fling(getScrollX(), 0, (int) -velocity, 0,
                            centerScroll(0), centerScroll(getChildCount() - 1), 0, 0);
                    postInvalidateOnAnimation();
                } else {
                    selected = nearest();
                    scrollToSelected();
                }
                dragged = false;
                break;
            default:
                break;
        }
        return true;
    }

    private void tap(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                selected = i;
                scrollToSelected();
                performItemClick(child, i, adapter.getItemId(i));
                return;
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            if (flinging) {
                selected = nearest();
                if (scroller.isFinished()) {
                    flinging = false;
                    scrollToSelected();
                }
            }
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new LayoutParams(params);
    }
}
