package com.quasano.peonylespark.setting;

import android.view.View;

import com.quasano.peonylespark.util.AppRater;

/** The banner of a companion app that is not installed: opens its store page and remembers the visit. */
class DownloadBannerInstallListener implements View.OnClickListener {
    final SettingsActivity activity;
    final String packageName;

    DownloadBannerInstallListener(SettingsActivity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {
        AppRater.getInstance(activity).gotoMarket(packageName);
        // setupDownloadBanner hides the "Hot" badge once the app is installed and this is 1.
        activity.prefsEditor.putInt("download_queers", 1);
        activity.prefsEditor.commit();
    }
}
