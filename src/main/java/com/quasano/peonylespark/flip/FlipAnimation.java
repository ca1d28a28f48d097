package com.quasano.peonylespark.flip;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * This class is responsible for handling the flip animation of the current
 * view.
 * 
 */
public final class FlipAnimation extends Animation {

    /**
     * optional call back notified with the interpolated time on every
     * animation step
     */
    private FlipListener listener;
    private Camera camera;

    private boolean yAxis = true;
    private final float centerX;
    private final float centerY;
    private final boolean clockwise;

    /**
     * Creates a 3D flip animation.
     * 
     * @param centerX
     *               The X axis center of the animation.
     * @param centerY
     *               The Y axis center of the animation.
     * @param clockwise
     *               If should rotate clockwise or anti-clockwise.
     * @param yAxis
     *               If should rotate around the Y axis instead of the X axis.
     */
    public FlipAnimation(final float centerX, final float centerY, boolean clockwise, boolean yAxis) {
        super();
        this.yAxis = yAxis;
        this.centerX = centerX;
        this.centerY = centerY;
        this.clockwise = clockwise;
        setDuration(800);
    }

    public final void setListener(final FlipListener listener) {
        this.listener = listener;
    }

    @Override
    protected final void applyTransformation(final float interpolatedTime, final Transformation transformation) {
        boolean goAfter180;
        if (listener != null) listener.onFlipProgress(interpolatedTime);
        float degrees = 0.0f;
        if (clockwise) degrees += 180.0f * interpolatedTime;
        else if (!clockwise) degrees += -180.0f * interpolatedTime;
        goAfter180 = ((interpolatedTime > 0.5f) ? true : false);
        // Past halfway, 180 degrees is taken off so the front face turns back into view. Clockwise
        // at t=0.75 gives 135-180 = -45, and t=1 ends at 0.
        if (goAfter180) degrees -= 180.f;
        // Depth peaks at the midpoint so the view sinks back while edge-on. For example, t=0 and
        // t=1 give 0, t=0.25 gives 77.5, and t=0.5 gives 155.
        final float depthZ = (0.5f - Math.abs(interpolatedTime - 0.5f)) * 310.0f;
        final Matrix matrix = transformation.getMatrix();
        // The camera state is saved and restored each frame so that translate and rotate do not
        // pile up across frames.
        camera.save();
        camera.translate(0, 0, depthZ);

        if (yAxis) camera.rotateY(degrees);
        else camera.rotateX(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // Moving the pivot to the origin and back rotates the view about (centerX, centerY)
        // instead of its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);

    }

    @Override
    public final void initialize(final int width, final int height, final int parentWidth, final int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The camera is only created here, so applyTransformation must not run before initialize.
        camera = new Camera();
    }
}
