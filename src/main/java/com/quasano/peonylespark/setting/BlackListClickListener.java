/*
 * Opens the blacklist screen when clicked, using the settings fragment's host activity to build
 * the intent.
 */
package com.quasano.peonylespark.setting;

import android.view.View;

class BlackListClickListener implements View.OnClickListener {
	final SettingsFragment fragment;

	BlackListClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(BlackListActivity.newIntent(fragment.getSherlockActivity()));
	}
}
