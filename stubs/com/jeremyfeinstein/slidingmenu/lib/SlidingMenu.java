package com.jeremyfeinstein.slidingmenu.lib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Content above, a menu panel behind it. Opening slides the content aside by the menu's width
 * (the view's width less the behind offset) and shows the menu; closing slides it back. Dragging
 * from the margin (or anywhere, per the touch mode) moves the content with the finger.
 */
public class SlidingMenu extends ViewGroup {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    public interface OnOpenListener {
        void onOpen();
    }

    private View content;
    private View menu;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private boolean slidingEnabled = true;
    private int behindOffset;
    private int shadowWidth;
    private Drawable shadowDrawable;
    private float behindScrollScale = 0.33f;
    private float fadeDegree = 0.33f;
    private OnOpenListener onOpenListener;
    /** 0 closed, 1 fully open. */
    private float openFraction;
    private boolean menuShowing;
    private ValueAnimator animator;
    private final Paint fadePaint = new Paint();
    private final int touchSlop;
    private final int marginWidth;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private float lastX;
    private boolean tracking;
    private boolean dragging;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        marginWidth = Math.round(48 * getResources().getDisplayMetrics().density);
        fadePaint.setColor(0xFF000000);
    }

    public void setContent(View view) {
        if (content != null) {
            removeView(content);
        }
        content = view;
        addView(view);
    }

    public void setMenu(View view) {
        if (menu != null) {
            removeView(menu);
        }
        menu = view;
        addView(view, 0);
        menu.setVisibility(openFraction > 0 ? VISIBLE : INVISIBLE);
    }

    public void setMode(int mode) {
        this.mode = mode;
        requestLayout();
    }

    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    public void setBehindOffset(int offset) {
        behindOffset = offset;
        requestLayout();
    }

    public void setBehindOffsetRes(int resId) {
        setBehindOffset(getResources().getDimensionPixelSize(resId));
    }

    public void setShadowWidth(int width) {
        shadowWidth = width;
        invalidate();
    }

    public void setShadowWidthRes(int resId) {
        setShadowWidth(getResources().getDimensionPixelSize(resId));
    }

    public void setShadowDrawable(Drawable drawable) {
        shadowDrawable = drawable;
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        setShadowDrawable(getContext().getDrawable(resId));
    }

    public void setBehindScrollScale(float scale) {
        behindScrollScale = scale;
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    public void setOnOpenListener(OnOpenListener listener) {
        onOpenListener = listener;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void showMenu() {
        if (!menuShowing && onOpenListener != null) {
            onOpenListener.onOpen();
        }
        menuShowing = true;
        slideTo(1f);
    }

    public void showContent() {
        menuShowing = false;
        slideTo(0f);
    }

    public void toggle() {
        if (menuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    private void slideTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        if (!isLaidOut()) {
            setOpenFraction(target);
            return;
        }
        animator = ValueAnimator.ofFloat(openFraction, target);
        animator.setDuration((long) (250 * Math.abs(target - openFraction)) + 1);
        animator.addUpdateListener(a -> setOpenFraction((Float) a.getAnimatedValue()));
        animator.start();
    }

    private int menuWidth() {
        return Math.max(0, getWidth() - behindOffset);
    }

    private void setOpenFraction(float fraction) {
        openFraction = Math.max(0f, Math.min(1f, fraction));
        int direction = mode == LEFT ? 1 : -1;
        if (content != null) {
            content.setTranslationX(direction * openFraction * menuWidth());
        }
        if (menu != null) {
            menu.setVisibility(openFraction > 0 ? VISIBLE : INVISIBLE);
            menu.setTranslationX(direction * (openFraction - 1f) * menuWidth() * behindScrollScale);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        }
        if (menu != null) {
            menu.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - behindOffset), MeasureSpec.EXACTLY), heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (content != null) {
            content.layout(0, 0, width, height);
        }
        if (menu != null) {
            int left = mode == LEFT ? 0 : behindOffset;
            menu.layout(left, 0, left + menuWidth(), height);
        }
        setOpenFraction(openFraction);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (child == menu && openFraction > 0f) {
            fadePaint.setAlpha((int) (255 * fadeDegree * (1f - openFraction)));
            canvas.drawRect(menu.getLeft(), 0, menu.getRight(), getHeight(), fadePaint);
        } else if (child == content && shadowDrawable != null && shadowWidth > 0 && openFraction > 0f) {
            int edge = Math.round(content.getLeft() + content.getTranslationX()) + (mode == LEFT ? 0 : getWidth());
            int left = mode == LEFT ? edge - shadowWidth : edge;
            shadowDrawable.setBounds(left, 0, left + shadowWidth, getHeight());
            shadowDrawable.draw(canvas);
        }
        return result;
    }

    private boolean inContentArea(float x) {
        float edge = openFraction * menuWidth();
        return mode == LEFT ? x >= edge : x <= getWidth() - edge;
    }

    private boolean canStartDrag(float x) {
        if (menuShowing) {
            return inContentArea(x);
        }
        if (touchModeAbove == TOUCHMODE_FULLSCREEN) {
            return true;
        }
        if (touchModeAbove == TOUCHMODE_MARGIN) {
            return mode == LEFT ? x <= marginWidth : x >= getWidth() - marginWidth;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!slidingEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = event.getY();
                dragging = false;
                tracking = canStartDrag(downX);
                // A touch on the visible strip of content while the menu is open closes it.
                return tracking && menuShowing;
            case MotionEvent.ACTION_MOVE:
                if (tracking && Math.abs(event.getX() - downX) > touchSlop
                        && Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    lastX = event.getX();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!slidingEnabled || !tracking) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        int width = Math.max(1, menuWidth());
        int direction = mode == LEFT ? 1 : -1;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    if (animator != null) {
                        animator.cancel();
                    }
                    setOpenFraction(openFraction + direction * (event.getX() - lastX) / width);
                    lastX = event.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = direction * velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                tracking = false;
                if (!dragging) {
                    showContent();
                } else if (velocity > 500 || (Math.abs(velocity) <= 500 && openFraction > 0.5f)) {
                    showMenu();
                } else {
                    showContent();
                }
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }
}
