package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * A vertical wheel: the adapter's items are stacked, the current one sits in the middle, and
 * dragging or flinging turns the wheel, which always comes to rest on a whole item.
 */
public class WheelView extends View {
    private static final int HIGHLIGHT_TEXT_COLOR = 0xFF43D3FA;
    private static final int PLAIN_TEXT_COLOR = 0xFF585858;

    private WheelViewAdapter adapter;
    private int visibleItems = 5;
    private int currentItem;
    private int itemHeight;
    /** Pixel position of the wheel: currentItem * itemHeight when at rest. */
    private int scrollPx;
    private int drawableType = 1;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final SparseArray<View> views = new SparseArray<>();
    private final Scroller scroller;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private VelocityTracker velocityTracker;
    private float lastY;
    private float downY;
    private boolean dragged;
    /** True while a fling turns the wheel; other scroller runs only settle on currentItem. */
    private boolean flinging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        views.clear();
        int count = getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        stopScrolling();
        scrollPx = currentItem * itemHeight;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
    }

    /** 0 draws the items alone; any other type also draws the shading and the centre band. */
    public void setDrawableType(int type) {
        drawableType = type;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(count - 1, index));
        stopScrolling();
        if (animated && itemHeight > 0) {
            scroller.startScroll(0, scrollPx, 0, index * itemHeight - scrollPx, 300);
        } else {
            scrollPx = index * itemHeight;
        }
        changeCurrent(index);
        invalidate();
    }

    /**
     * Marks the item at index: the TextView with the given id inside it gets the highlight colour,
     * the same TextView in every other item the plain colour.
     */
    public void setCurrentViewStyle(int index, int textViewId) {
        for (int i = 0; i < views.size(); i++) {
            View text = views.valueAt(i).findViewById(textViewId);
            if (text instanceof TextView) {
                ((TextView) text).setTextColor(views.keyAt(i) == index ? HIGHLIGHT_TEXT_COLOR : PLAIN_TEXT_COLOR);
            }
        }
        invalidate();
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void changeCurrent(int index) {
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    private View itemView(int index) {
        View view = views.get(index);
        if (view == null && adapter != null) {
            view = adapter.getItem(index, null, null);
            if (view != null) {
                views.put(index, view);
            }
        }
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int maxWidth = 0;
        int maxHeight = 0;
        int count = Math.min(getItemsCount(), 200);
        for (int i = 0; i < count; i++) {
            View view = itemView(i);
            if (view != null) {
                view.measure(unspecified, unspecified);
                maxWidth = Math.max(maxWidth, view.getMeasuredWidth());
                maxHeight = Math.max(maxHeight, view.getMeasuredHeight());
            }
        }
        if (maxHeight == 0) {
            maxHeight = (int) (40 * getResources().getDisplayMetrics().density);
        }
        if (maxHeight != itemHeight) {
            itemHeight = maxHeight;
            stopScrolling();
            scrollPx = currentItem * itemHeight;
        }
        int width = resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        int half = centerY / itemHeight + 1;
        int middle = scrollPx / itemHeight;
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);
        for (int i = Math.max(0, middle - half); i <= Math.min(count - 1, middle + half + 1); i++) {
            View view = itemView(i);
            if (view == null) {
                continue;
            }
            view.measure(widthSpec, heightSpec);
            view.layout(0, 0, width, itemHeight);
            canvas.save();
            canvas.translate(getPaddingLeft(), centerY - itemHeight / 2f + i * itemHeight - scrollPx);
            view.draw(canvas);
            canvas.restore();
        }
        if (drawableType != 0) {
            drawShading(canvas, centerY);
        }
    }

    private void drawShading(Canvas canvas, int centerY) {
        int shade = Math.max(0, centerY - itemHeight / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new LinearGradient(0, 0, 0, shade, 0xDDF2F2F2, 0x00F2F2F2, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), shade, paint);
        paint.setShader(new LinearGradient(0, getHeight(), 0, getHeight() - shade, 0xDDF2F2F2, 0x00F2F2F2,
                Shader.TileMode.CLAMP));
        canvas.drawRect(0, getHeight() - shade, getWidth(), getHeight(), paint);
        paint.setShader(null);
        paint.setColor(0xFF9EC8EC);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = getItemsCount();
        if (!isEnabled() || count == 0 || itemHeight == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopScrolling();
                lastY = downY = event.getY();
                dragged = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragged = true;
                }
                if (dragged) {
                    moveTo(scrollPx - Math.round(event.getY() - lastY));
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (!dragged && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    int centerY = getHeight() / 2;
                    setCurrentItem(currentItem + Math.round((event.getY() - centerY) / itemHeight), true);
                } else if (Math.abs(velocity) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity()) {
                    flinging = true;
                    scroller.fling(0, scrollPx, 0, (int) -velocity, 0, 0, 0, (count - 1) * itemHeight);
                } else {
                    snap();
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void moveTo(int px) {
        scrollPx = Math.max(0, Math.min((getItemsCount() - 1) * itemHeight, px));
        changeCurrent(Math.round(scrollPx / (float) itemHeight));
        invalidate();
    }

    private void stopScrolling() {
        scroller.forceFinished(true);
        flinging = false;
    }

    private void snap() {
        int target = currentItem * itemHeight;
        if (scrollPx != target) {
            scroller.startScroll(0, scrollPx, 0, target - scrollPx, 200);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        if (itemHeight > 0 && scroller.computeScrollOffset()) {
            if (flinging) {
                moveTo(scroller.getCurrY());
            } else {
                scrollPx = scroller.getCurrY();
            }
            if (scroller.isFinished() && flinging) {
                flinging = false;
                snap();
            }
            postInvalidateOnAnimation();
        }
    }
}
