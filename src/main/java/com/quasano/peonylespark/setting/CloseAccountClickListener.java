/*
 * Starts the close account screen from the settings fragment's host activity when its view is
 * clicked; no extras are passed.
 */
package com.quasano.peonylespark.setting;

import android.content.Intent;
import android.view.View;

class CloseAccountClickListener implements View.OnClickListener {
	final SettingsFragment fragment;

	CloseAccountClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.getSherlockActivity(), CloseAccountActivity.class));
	}
}
