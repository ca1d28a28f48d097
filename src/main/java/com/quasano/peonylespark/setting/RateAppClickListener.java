/*
 * Sends the user to the market page of the given package through AppRater, then marks that in the
 * fragment's settings.
 */
package com.quasano.peonylespark.setting;

import android.view.View;

import com.quasano.peonylespark.util.AppRater;

class RateAppClickListener implements View.OnClickListener {
	final SettingsFragment fragment;
	final String appPackage;

	RateAppClickListener(SettingsFragment settingsFragment, String appPackage) {
		this.fragment = settingsFragment;
		this.appPackage = appPackage;
	}

	@Override
	public void onClick(View v) {
		AppRater.getInstance(fragment.getSherlockActivity()).gotoMarket(appPackage);
		// Sets the download_queers preference to 1 and commits it at once.
		fragment.settingsEditor.putInt("download_queers", 1);
		fragment.settingsEditor.commit();
	}
}
