/*
 * Keeps the view and pivot of the first flip half, and when it ends posts FlipInRunnable to the
 * view so the return half turns about the same centre.
 */
package com.quasano.peonylespark.ycm.android.ads.animation;

import android.view.View;
import android.view.animation.Animation;

final class FlipInEndListener
  implements Animation.AnimationListener
{
  final View view;
  final float pivotX;
  final float pivotY;

  FlipInEndListener(View view, float pivotX, float pivotY)
  {
    this.view = view;
    this.pivotX = pivotX;
    this.pivotY = pivotY;
  }

  @Override
  public final void onAnimationStart(Animation animation)
  {
  }

  @Override
  public final void onAnimationRepeat(Animation animation)
  {
  }

  @Override
  public final void onAnimationEnd(Animation animation)
  {
    this.view.post(new FlipInRunnable(this));
  }
}
