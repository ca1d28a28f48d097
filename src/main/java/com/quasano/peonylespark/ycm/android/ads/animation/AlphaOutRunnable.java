/*
 * Middle fade step: 0.8 down to 0.2 over 500 ms. Its end listener holds this runnable so it can
 * reach alphaAnimator and post the last step.
 */
package com.quasano.peonylespark.ycm.android.ads.animation;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;

final class AlphaOutRunnable
  implements Runnable
{
  final AlphaAnimator alphaAnimator;

  AlphaOutRunnable(AlphaAnimator alphaAnimator)
  {
    this.alphaAnimator = alphaAnimator;
  }

  @Override
  public final void run()
  {
    AlphaAnimation alphaAnimation = new AlphaAnimation(0.8F, 0.2F);
    alphaAnimation.setDuration(500L);
    alphaAnimation.setFillAfter(true);
    alphaAnimation.setInterpolator(new AccelerateInterpolator());
    alphaAnimation.setAnimationListener(new AlphaOutEndListener(this));
    this.alphaAnimator.view.startAnimation(alphaAnimation);
  }
}
