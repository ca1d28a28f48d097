/*
 * Last scale step: 0.8 back to natural size over 300 ms about the centre. With no listener the
 * chain ends here, and fillAfter holds the full size.
 */
package com.quasano.peonylespark.ycm.android.ads.animation;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.ScaleAnimation;

final class ScaleSettleRunnable
  implements Runnable
{
  private ScaleAnimator scaleAnimator;

  ScaleSettleRunnable(ScaleAnimator scaleAnimator)
  {
    this.scaleAnimator = scaleAnimator;
  }

  @Override
  public final void run()
  {
    ScaleAnimation scaleAnimation = new ScaleAnimation(0.8F, 1.0F, 0.8F, 1.0F, 1, 0.5F, 1, 0.5F);
    scaleAnimation.setDuration(300L);
    scaleAnimation.setFillAfter(true);
    scaleAnimation.setInterpolator(new AccelerateInterpolator());
    this.scaleAnimator.view.startAnimation(scaleAnimation);
  }
}
