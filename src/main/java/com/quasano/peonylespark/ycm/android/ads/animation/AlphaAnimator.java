/*
 * Fades a view in three steps: 0 to 0.8 over 700 ms, then 0.8 down to 0.2 over 500 ms, then 0.2 to
 * 1 over 300 ms. Each step's end listener posts the next runnable to the view.
 */
package com.quasano.peonylespark.ycm.android.ads.animation;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;

public class AlphaAnimator
{
  View view;

  public AlphaAnimator(View view)
  {
    this.view = view;
  }

  final void scheduleFadeOut()
  {
    this.view.post(new AlphaOutRunnable(this));
  }

  final void scheduleFadeIn()
  {
    this.view.post(new AlphaInRunnable(this));
  }

  public void playAlphaIn()
  {
    AlphaAnimation animation = new AlphaAnimation(0.0F, 0.8F);
    animation.setDuration(700L);
    animation.setFillAfter(true);
    animation.setInterpolator(new AccelerateInterpolator());
    animation.setAnimationListener(new AlphaInEndListener(this));
    this.view.startAnimation(animation);
  }
}
