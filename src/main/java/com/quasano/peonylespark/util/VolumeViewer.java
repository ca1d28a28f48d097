package com.quasano.peonylespark.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The recording dialog's volume meter: AudioUtil.LEVELS bars from the bottom up, as many lit as
 * the last level given to setVolumeValue.
 */
public class VolumeViewer extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int volume;

    public VolumeViewer(Context context) {
        super(context);
    }

    public VolumeViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVolumeValue(int volume) {
        this.volume = Math.max(0, Math.min(AudioUtil.LEVELS, volume));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int levels = AudioUtil.LEVELS;
        float slot = getHeight() / (float) levels;
        for (int i = 0; i < levels; i++) {
            // Bar i (from the bottom) is lit when the volume reaches it; higher bars are wider.
            paint.setColor(i < volume ? Color.WHITE : Color.argb(80, 255, 255, 255));
            float width = getWidth() * (i + 1) / (float) levels;
            float top = getHeight() - (i + 1) * slot;
            canvas.drawRect((getWidth() - width) / 2, top + slot * 0.2f, (getWidth() + width) / 2, top + slot * 0.8f, paint);
        }
    }
}
