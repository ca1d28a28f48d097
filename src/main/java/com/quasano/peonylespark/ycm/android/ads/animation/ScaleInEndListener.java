/*
 * When the grow step ends, asks the ScaleAnimator to post the shrink step, so it starts after this
 * callback returns.
 */
package com.quasano.peonylespark.ycm.android.ads.animation;

import android.view.animation.Animation;

final class ScaleInEndListener
  implements Animation.AnimationListener
{
  private ScaleAnimator scaleAnimator;

  ScaleInEndListener(ScaleAnimator scaleAnimator)
  {
    this.scaleAnimator = scaleAnimator;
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
    this.scaleAnimator.scheduleShrink();
  }
}
