package com.gusturelock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3 x 3 grid of dots. Dragging across the dots joins them; on release the listener gets the
 * pattern as the joined dots' numbers in order, 0 to 8 row by row (e.g. "03678").
 */
public class LockPatternView extends View {

    public interface OnPatternListener {
        void onPatternDetected(String pattern);
    }

    private static final int COLOR = 0xFF3D9BE0;
    private static final int ERROR_COLOR = 0xFFE5403A;

    private final List<Integer> cells = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener listener;
    private boolean drawing;
    private boolean error;
    private float touchX;
    private float touchY;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    /** Shows the drawn pattern in the error colour until it is cleared. */
    public void setError(boolean error) {
        this.error = error;
        invalidate();
    }

    public void clearPattern() {
        cells.clear();
        error = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int fallback = Math.round(280 * getResources().getDisplayMetrics().density);
        int width = resolveSize(fallback, widthMeasureSpec);
        int height = resolveSize(fallback, heightMeasureSpec);
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    private float cellSize() {
        return getWidth() / 3f;
    }

    private float centerX(int cell) {
        return (cell % 3 + 0.5f) * cellSize();
    }

    private float centerY(int cell) {
        return (cell / 3 + 0.5f) * cellSize();
    }

    private int hitCell(float x, float y) {
        for (int i = 0; i < 9; i++) {
            if (Math.hypot(x - centerX(i), y - centerY(i)) < cellSize() * 0.3f) {
                return i;
            }
        }
        return -1;
    }

    private void addCell(int cell) {
        if (cell < 0 || cells.contains(cell)) {
            return;
        }
        if (!cells.isEmpty()) {
            // A straight stroke over a dot (0 to 2 passes 1, 0 to 8 passes 4) joins that dot too.
            int last = cells.get(cells.size() - 1);
            if ((last / 3 + cell / 3) % 2 == 0 && (last % 3 + cell % 3) % 2 == 0) {
                int middle = (last / 3 + cell / 3) / 2 * 3 + (last % 3 + cell % 3) / 2;
                if (!cells.contains(middle)) {
                    cells.add(middle);
                }
            }
        }
        cells.add(cell);
    }

    public String getPattern() {
        StringBuilder pattern = new StringBuilder();
        for (int cell : cells) {
            pattern.append(cell);
        }
        return pattern.toString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                drawing = true;
                addCell(hitCell(touchX, touchY));
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                addCell(hitCell(touchX, touchY));
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                if (!cells.isEmpty() && listener != null) {
                    listener.onPatternDetected(getPattern());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                clearPattern();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        int color = error ? ERROR_COLOR : COLOR;
        paint.setColor(color);
        paint.setStrokeWidth(4 * density);
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 1; i < cells.size(); i++) {
            canvas.drawLine(centerX(cells.get(i - 1)), centerY(cells.get(i - 1)),
                    centerX(cells.get(i)), centerY(cells.get(i)), paint);
        }
        if (drawing && !cells.isEmpty()) {
            int last = cells.get(cells.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, paint);
        }
        for (int i = 0; i < 9; i++) {
            boolean on = cells.contains(i);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setColor(on ? color : 0xFFBBBBBB);
            canvas.drawCircle(centerX(i), centerY(i), cellSize() * 0.3f, paint);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(centerX(i), centerY(i), on ? cellSize() * 0.1f : cellSize() * 0.05f, paint);
        }
    }
}
