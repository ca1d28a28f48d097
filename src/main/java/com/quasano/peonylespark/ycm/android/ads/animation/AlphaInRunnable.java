/*
 * Final fade step: 0.2 to full opacity over 300 ms. It attaches no listener, so the alpha chain
 * stops here, and fillAfter keeps the view opaque.
 */
package com.quasano.peonylespark.ycm.android.ads.animation;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;

final class AlphaInRunnable
  implements Runnable
{
  private AlphaAnimator alphaAnimator;

  AlphaInRunnable(AlphaAnimator alphaAnimator)
  {
    this.alphaAnimator = alphaAnimator;
  }

  @Override
  public final void run()
  {
    AlphaAnimation alphaAnimation = new AlphaAnimation(0.2F, 1);
    alphaAnimation.setDuration(300L);
    alphaAnimation.setFillAfter(true);
    alphaAnimation.setInterpolator(new AccelerateInterpolator());
    this.alphaAnimator.view.startAnimation(alphaAnimation);
  }
}
