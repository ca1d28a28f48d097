/*
 * Pops a view in three steps about its centre (pivot type 1 with 0.5): 0 to 1.4 over 700 ms, then
 * 1.4 to 0.8 over 500 ms, then 0.8 to 1 over 300 ms. Each step is posted to the view by the
 * previous step's end listener.
 */
package com.quasano.peonylespark.ycm.android.ads.animation;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.ScaleAnimation;

public class ScaleAnimator
{
  View view;

  public ScaleAnimator(View view)
  {
    this.view = view;
  }

  final void scheduleShrink()
  {
    this.view.post(new ScaleShrinkRunnable(this));
  }

  final void scheduleSettle()
  {
    this.view.post(new ScaleSettleRunnable(this));
  }

  public void playScaleIn()
  {
    ScaleAnimation animation = new ScaleAnimation(0.0F, 1.4F, 0.0F, 1.4F, 1, 0.5F, 1, 0.5F);
    animation.setDuration(700L);
    animation.setFillAfter(true);
    animation.setInterpolator(new AccelerateInterpolator());
    animation.setAnimationListener(new ScaleInEndListener(this));
    this.view.startAnimation(animation);
  }
}
