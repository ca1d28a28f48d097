/*
 * When the fade-out ends, reaches the shared AlphaAnimator through the runnable that started it
 * and schedules the closing fade-in.
 */
package com.quasano.peonylespark.ycm.android.ads.animation;

import android.view.animation.Animation;

final class AlphaOutEndListener
  implements Animation.AnimationListener
{
  private AlphaOutRunnable runnable;

  AlphaOutEndListener(AlphaOutRunnable runnable)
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
    this.runnable.alphaAnimator.scheduleFadeIn();
  }
}
