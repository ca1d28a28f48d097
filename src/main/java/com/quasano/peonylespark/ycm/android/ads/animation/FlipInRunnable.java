/*
 * Second flip half: -90 to 0 degrees over 750 ms, coming forward from 310 deep while decelerating.
 * No listener follows, so the flip ends here.
 */
package com.quasano.peonylespark.ycm.android.ads.animation;

import android.view.animation.DecelerateInterpolator;

final class FlipInRunnable
  implements Runnable
{
  private FlipInEndListener client;

  FlipInRunnable(FlipInEndListener listener)
  {
    this.client = listener;
  }

  @Override
  public final void run()
  {
    Flip3DAnimation rotation = new Flip3DAnimation(-90.0F, 0.0F, this.client.pivotX, this.client.pivotY, 310.0F, false);

    rotation.setDuration(750L);
    rotation.setFillAfter(true);
    rotation.setInterpolator(new DecelerateInterpolator());

    this.client.view.startAnimation(rotation);
  }
}
