/*
 * Turns a tap into a score of 1 sent through the fragment's shared scoring path.
 */
package com.quasano.peonylespark.Recommend;

import android.view.View;

class NextClickListener implements View.OnClickListener {
  final RecMainFragment fragment;
  NextClickListener(RecMainFragment fragment) {
    this.fragment = fragment;
  }
  @Override
  public void onClick(View view) {
    fragment.submitScore(1);
  }
}
