/*
 * Forwards a tap to the adapter's selection listener as a confirm, and does nothing when no
 * listener is set.
 */
package com.quasano.peonylespark.adapter;

import android.view.View;

class RewardClickListener implements View.OnClickListener {

	final RewardAdapter adapter;

	RewardClickListener(RewardAdapter aa) {
		adapter = aa;
	}

	@Override
	public void onClick(View view) {
		if (adapter.selectionListener != null) {
			adapter.selectionListener.onConfirm();
		}
	}
}
