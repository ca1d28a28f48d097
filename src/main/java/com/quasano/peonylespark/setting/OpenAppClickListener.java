/*
 * Launches another installed app by looking up its package with its activities included and
 * starting the first activity listed, with the explicit class name set on the intent.
 */
package com.quasano.peonylespark.setting;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

class OpenAppClickListener implements View.OnClickListener {
	final SettingsFragment fragment;
	final String packageName;

	OpenAppClickListener(SettingsFragment settingsFragment, String packageName) {
		this.fragment = settingsFragment;
		this.packageName = packageName;
	}

	@Override
	public void onClick(View v) {
		try {
			// Any failure, such as the package not being found, is only printed, so the click then
			// does nothing.
			PackageInfo packageInfo = fragment.getSherlockActivity().getPackageManager()
					.getPackageInfo(packageName,
							PackageManager.GET_ACTIVITIES | PackageManager.GET_UNINSTALLED_PACKAGES);
			if (packageInfo != null) {
				ActivityInfo activity = packageInfo.activities[0];
				if (activity != null) {
					Intent intent = new Intent();
					intent.setClassName(packageInfo.packageName, activity.name);
					fragment.startActivity(intent);
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
