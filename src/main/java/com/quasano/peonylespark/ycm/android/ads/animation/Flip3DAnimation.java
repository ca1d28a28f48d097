/*
 * Rotates a view about its vertical axis around (pivotX, pivotY), moving the angle linearly from
 * fromDegrees to toDegrees while shifting it along z. With reverse set, the z offset grows from 0
 * to depth; otherwise it shrinks from depth to 0. For 0 to 90 with depth 310, at time 0.5 the view
 * is at 45 degrees and 155 deep.
 */
package com.quasano.peonylespark.ycm.android.ads.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Flip3DAnimation extends Animation
{
  private final float fromDegrees;
  private final float toDegrees;
  private final float pivotX;
  private final float pivotY;
  private final float depth;
  private final boolean reverse;
  private Camera camera;

  public Flip3DAnimation(float fromDegrees, float toDegrees, float pivotX, float pivotY, float depth, boolean reverse)
  {
    this.fromDegrees = fromDegrees;
    this.toDegrees = toDegrees;
    this.pivotX = pivotX;
    this.pivotY = pivotY;
    this.depth = depth;
    this.reverse = reverse;
  }

  @Override
  protected void applyTransformation(float interpolatedTime, Transformation t)
  {
    float from = this.fromDegrees;
    float range = this.toDegrees - this.fromDegrees;
    float degrees = from + range * interpolatedTime;
    float pX = this.pivotX;
    float pY = this.pivotY;
    Camera camera = this.camera;
    Matrix matrix = t.getMatrix();
    camera.save();
    if (this.reverse)
      camera.translate(0.0F, 0.0F, this.depth * interpolatedTime);
    else
      camera.translate(0.0F, 0.0F, this.depth * (1.0F - interpolatedTime));
    camera.rotateY(degrees);
    camera.getMatrix(matrix);
    // Moving the pivot to the origin before the rotation and back afterwards makes the view turn
    // about the pivot instead of its top-left corner.
    matrix.preTranslate(-pX, -pY);
    matrix.postTranslate(pX, pY);
    camera.restore();
  }

  @Override
  public void initialize(int width, int height, int parentWidth, int parentHeight)
  {
    super.initialize(width, height, parentWidth, parentHeight);
    this.camera = new Camera();
  }
}
