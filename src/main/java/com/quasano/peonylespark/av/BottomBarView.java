package com.quasano.peonylespark.av;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The thin bar under the landing page that shows how far the page has loaded.
 */
final class BottomBarView extends View {
    private final Paint paint = new Paint();
    private int progress;

    BottomBarView(Context context) {
        super(context);
        paint.setColor(Color.rgb(51, 153, 255));
    }

    /** progress from 0 to 100. */
    void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
