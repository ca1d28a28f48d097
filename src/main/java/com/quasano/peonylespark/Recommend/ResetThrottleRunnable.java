/*
 * Lets the fragment take scores again once the posted throttle delay has passed.
 */
package com.quasano.peonylespark.Recommend;

class ResetThrottleRunnable implements Runnable {
  final RecMainFragment fragment;
  ResetThrottleRunnable(RecMainFragment fragment) {
    this.fragment = fragment;
  }
  @Override
  public void run() {
    fragment.canScore = true;
  }
}
