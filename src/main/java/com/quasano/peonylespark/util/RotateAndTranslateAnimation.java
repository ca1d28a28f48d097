package com.quasano.peonylespark.util;

import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Moves a view from one offset to another (in pixels) while turning it about its centre from one
 * angle to another (in degrees).
 */
public class RotateAndTranslateAnimation extends Animation {
    private final float fromXDelta;
    private final float toXDelta;
    private final float fromYDelta;
    private final float toYDelta;
    private final float fromDegrees;
    private final float toDegrees;
    private float pivotX;
    private float pivotY;

    public RotateAndTranslateAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta,
            float fromDegrees, float toDegrees) {
        this.fromXDelta = fromXDelta;
        this.toXDelta = toXDelta;
        this.fromYDelta = fromYDelta;
        this.toYDelta = toYDelta;
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        pivotX = width / 2f;
        pivotY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        Matrix matrix = t.getMatrix();
        matrix.setRotate(degrees, pivotX, pivotY);
        matrix.postTranslate(fromXDelta + (toXDelta - fromXDelta) * interpolatedTime,
                fromYDelta + (toYDelta - fromYDelta) * interpolatedTime);
    }
}
