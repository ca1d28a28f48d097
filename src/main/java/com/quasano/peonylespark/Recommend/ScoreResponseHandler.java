/*
 * Receives the reply to the score post; it keeps the fragment but overrides no handling of its
 * own.
 */
package com.quasano.peonylespark.Recommend;

import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

class ScoreResponseHandler extends SubJsonHttpResponseHandler {
  final RecMainFragment fragment;
  ScoreResponseHandler(RecMainFragment fragment) {
    this.fragment = fragment;
  }
}
