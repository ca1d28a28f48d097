/*
 * Moves a view along one axis through a list of positions at constant speed over the whole path
 * length. The constructor sums segment lengths so that tempLength[k] is the distance covered on
 * reaching points[k]. Each frame maps interpolated time onto that distance, finds the current
 * segment and places the view inside it. initialize must run before any frame, since it creates
 * the Camera.
 */
package com.quasano.peonylespark.ycm.android.ads.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ArrayTranslateAnimation extends Animation
{
  private Camera camera;
  private AnimationDirection direction;
  private int[] points;
  private int[] tempLength;
  private int segmentIndex = 0;
  private float currentX = 0.0F;
  private int totalLength = 0;
  private float currentLength = 0.0F;

  public ArrayTranslateAnimation(AnimationDirection dir, int[] aPoints)
  {
    try
    {
      this.direction = dir;
      this.points = aPoints;
      if (this.points == null || this.points.length == 0)
      {
        throw new Exception("aPoints\ufffd\ufffd\ufffd\ufffd\u03aa\ufffd\ufffd");
      }

      this.totalLength = 0;
      this.currentLength = 0.0F;
      // For {300,-60,50,-40,30,0}, this yields tempLength {0,360,470,560,630,660} and a
      // totalLength of 660.
      this.tempLength = new int[this.points.length];
      for (int i = 0; i < this.points.length - 1; i++)
      {
        this.totalLength += Math.abs(aPoints[i] - aPoints[(i + 1)]);
        this.tempLength[(i + 1)] = this.totalLength;
      }
      this.currentX = aPoints[0];
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  protected void applyTransformation(float interpolatedTime, Transformation t)
  {
	super.applyTransformation(interpolatedTime,t);
    Camera camera = this.camera;
    this.currentLength = (this.totalLength * interpolatedTime);
    if (this.segmentIndex > this.points.length - 1)
      return;
    // The index advances by at most one segment per frame; the first frame always moves it from 0
    // to 1.
    if (this.currentLength >= this.tempLength[this.segmentIndex])
      this.segmentIndex += 1;
    if (this.segmentIndex > this.points.length - 1)
      return;
    int i;
    // i is the sign of travel within the segment. For example, 300 to -60 gives -1, so at time 0.5
    // (length 330) x is 300 - 330 = -30.
    if (this.points[(this.segmentIndex - 1)] > this.points[this.segmentIndex])
      i = -1;
    else
    	i = 1;
    Matrix matrix = t.getMatrix();
    camera.save();
    float segmentStart = this.points[(this.segmentIndex - 1)];
    this.currentX = (segmentStart + i * (this.totalLength * interpolatedTime - this.tempLength[(this.segmentIndex - 1)]));
    switch (this.direction)
    {
      case EHorizontal:
    	  camera.translate(this.currentX, 0.0F, 0.0F);
    	  break;
      case EVertical:
    	  camera.translate(0.0F, -this.currentX, 0.0F);
    	  break;
    }
    camera.getMatrix(matrix);
    camera.restore();
  }

  @Override
  public void initialize(int width, int height, int parentWidth, int parentHeight)
  {
    super.initialize(width, height, parentWidth, parentHeight);
    this.camera = new Camera();
  }

  // Rethrows any throwable without requiring a checked-exception declaration
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
