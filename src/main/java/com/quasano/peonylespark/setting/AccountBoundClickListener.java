/*
 * Opens the account binding screen when its view is clicked, building the intent from the settings
 * fragment's host activity.
 */
package com.quasano.peonylespark.setting;

import android.view.View;

class AccountBoundClickListener implements View.OnClickListener {
	final SettingsFragment fragment;

	AccountBoundClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(AccountBoundActivity.newIntent(fragment.getSherlockActivity()));
	}
}
