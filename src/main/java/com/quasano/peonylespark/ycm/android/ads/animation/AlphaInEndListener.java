/*
 * When the first fade-in ends, schedules the fade-out. Posting through the view runs it after this
 * callback returns rather than inside it.
 */
package com.quasano.peonylespark.ycm.android.ads.animation;

import android.view.animation.Animation;

final class AlphaInEndListener
  implements Animation.AnimationListener
{
  private AlphaAnimator alphaAnimator;

  AlphaInEndListener(AlphaAnimator alphaAnimator)
  {
    this.alphaAnimator = alphaAnimator;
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
    this.alphaAnimator.scheduleFadeOut();
  }
}
