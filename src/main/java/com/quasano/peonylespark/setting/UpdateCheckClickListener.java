/*
 * Starts a manual update check. Auto popup is turned off and an UpdateListener that unregisters
 * itself is set, so the result is handled in code; then the check is forced.
 */
package com.quasano.peonylespark.setting;

import android.view.View;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.umeng.update.UmengUpdateAgent;

class UpdateCheckClickListener implements View.OnClickListener {
	final SettingsFragment fragment;

	UpdateCheckClickListener(SettingsFragment settingsFragment) {
		this.fragment = settingsFragment;
	}

	@Override
	public void onClick(View v) {
		SherlockFragmentActivity thisActivity = fragment.getSherlockActivity();
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new UpdateListener(this, thisActivity));
		UmengUpdateAgent.forceUpdate(thisActivity);
	}
}
