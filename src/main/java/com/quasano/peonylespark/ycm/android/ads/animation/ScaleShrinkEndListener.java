/*
 * When the shrink step ends, reaches the ScaleAnimator through the runnable that started it and
 * schedules the settle step.
 */
package com.quasano.peonylespark.ycm.android.ads.animation;

import android.view.animation.Animation;

final class ScaleShrinkEndListener
  implements Animation.AnimationListener
{
  private ScaleShrinkRunnable runnable;

  ScaleShrinkEndListener(ScaleShrinkRunnable runnable)
  {
    this.runnable = runnable;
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
    this.runnable.scaleAnimator.scheduleSettle();
  }
}
