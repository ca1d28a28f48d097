/*
 * Turns a tap into a score of -1 sent through the same scoring path as the other score buttons.
 */
package com.quasano.peonylespark.Recommend;

import android.view.View;

class PrevClickListener implements View.OnClickListener {
  final RecMainFragment fragment;

  PrevClickListener(RecMainFragment fragment) {
    this.fragment = fragment;
  }
  @Override
  public void onClick(View view) {
    fragment.submitScore(-1);
  }
}
