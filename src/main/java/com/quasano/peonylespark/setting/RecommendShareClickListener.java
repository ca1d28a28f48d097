/*
 * Forwards a click to the recommend fragment's submit code handler, passing the clicked view
 * along.
 */
package com.quasano.peonylespark.setting;

import android.view.View;

class RecommendShareClickListener implements View.OnClickListener {
	final RecommendFragment fragment;

	RecommendShareClickListener(RecommendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.onSubmitCodeClicked(v);
	}
}
