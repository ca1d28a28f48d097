/*
 * Forwards a click to the recommend fragment's share handler, passing the clicked view along.
 */
package com.quasano.peonylespark.setting;

import android.view.View;

class RecommendOtherClickListener implements View.OnClickListener {
	final RecommendFragment fragment;

	RecommendOtherClickListener(RecommendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.onShareClicked(v);
	}
}
