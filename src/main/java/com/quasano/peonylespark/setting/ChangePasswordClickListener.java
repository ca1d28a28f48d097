/*
 * Starts the password change screen from the settings fragment's host activity when its view is
 * clicked, passing no extras in the intent.
 */
package com.quasano.peonylespark.setting;

import android.content.Intent;
import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener {
	final SettingsFragment fragment;

	ChangePasswordClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.getSherlockActivity(), ChangePasswordActivity.class));
	}
}
