/*
 * Turns a tap on the skip button into a neutral score of 0 sent through the fragment.
 */
package com.quasano.peonylespark.Recommend;

import android.view.View;

class ZeroScoreClickListener implements View.OnClickListener {
  final RecMainFragment fragment;

  ZeroScoreClickListener(RecMainFragment fragment) {
    this.fragment = fragment;
  }
  @Override
  public void onClick(View view) {
    fragment.submitScore(0);
  }
}
