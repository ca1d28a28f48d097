/*
 * Sets the axis for ArrayTranslateAnimation: horizontal moves along x, vertical along negated y.
 */
package com.quasano.peonylespark.ycm.android.ads.animation;

public enum AnimationDirection
{
  EHorizontal, EVertical;
}
