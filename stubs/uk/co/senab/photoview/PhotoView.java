package uk.co.senab.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that fits its picture in the centre and lets the user zoom it with a pinch or a
 * double tap and move a zoomed picture with a drag, all through the image matrix. A single tap
 * clicks, a long press long-clicks.
 */
public class PhotoView extends ImageView {
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    private final float[] values = new float[9];
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = Math.max(0.75f, Math.min(MAX_SCALE, scale * detector.getScaleFactor())) / scale;
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                suppMatrix.postTranslate(-dx, -dy);
                applyMatrix();
                // At a side edge the drag goes on to a parent such as a ViewPager.
                RectF bounds = displayRect();
                boolean atEdge = bounds == null || (dx < 0 && bounds.left >= -1) || (dx > 0 && bounds.right <= getWidth() + 1);
                if (getParent() != null && atEdge && Math.abs(dx) > Math.abs(dy)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                float target = scale < MID_SCALE - 0.01f ? MID_SCALE : 1f;
                suppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    public float getScale() {
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetMatrix();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        resetMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed) {
            resetMatrix();
        }
        return changed;
    }

    /** Fits the picture centred in the view, unzoomed. */
    private void resetMatrix() {
        Drawable drawable = getDrawable();
        // Also called from the super constructor, before the fields exist.
        if (suppMatrix == null) {
            return;
        }
        suppMatrix.reset();
        baseMatrix.reset();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable != null && width > 0 && height > 0 && drawable.getIntrinsicWidth() > 0
                && drawable.getIntrinsicHeight() > 0) {
            float scale = Math.min(width / (float) drawable.getIntrinsicWidth(),
                    height / (float) drawable.getIntrinsicHeight());
            baseMatrix.setScale(scale, scale);
            baseMatrix.postTranslate(getPaddingLeft() + (width - drawable.getIntrinsicWidth() * scale) / 2,
                    getPaddingTop() + (height - drawable.getIntrinsicHeight() * scale) / 2);
        }
        applyMatrix();
    }

    private RectF displayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        return rect;
    }

    /** Keeps a picture larger than the view covering it, and a smaller one centred. */
    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        RectF bounds = displayRect();
        if (bounds != null) {
            float dx = offset(bounds.left, bounds.right, getWidth());
            float dy = offset(bounds.top, bounds.bottom, getHeight());
            suppMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(drawMatrix);
    }

    private static float offset(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1.01f);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getScale() < 1f) {
            float factor = 1f / getScale();
            suppMatrix.postScale(factor, factor, getWidth() / 2f, getHeight() / 2f);
            applyMatrix();
        }
        return true;
    }
}
