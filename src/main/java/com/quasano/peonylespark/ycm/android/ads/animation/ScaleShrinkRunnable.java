/*
 * Middle scale step: 1.4 down to 0.8 over 500 ms about the centre. Its end listener keeps this
 * runnable so it can reach scaleAnimator and post the settle step.
 */
package com.quasano.peonylespark.ycm.android.ads.animation;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.ScaleAnimation;

final class ScaleShrinkRunnable
  implements Runnable
{
  final ScaleAnimator scaleAnimator;

  ScaleShrinkRunnable(ScaleAnimator scaleAnimator)
  {
    this.scaleAnimator = scaleAnimator;
  }

  @Override
  public final void run()
  {
    ScaleAnimation scaleAnimation = new ScaleAnimation(1.4F, 0.8F, 1.4F, 0.8F, 1, 0.5F, 1, 0.5F);
    scaleAnimation.setDuration(500L);
    scaleAnimation.setFillAfter(true);
    scaleAnimation.setInterpolator(new AccelerateInterpolator());
    scaleAnimation.setAnimationListener(new ScaleShrinkEndListener(this));

    this.scaleAnimator.view.startAnimation(scaleAnimation);
  }
}
