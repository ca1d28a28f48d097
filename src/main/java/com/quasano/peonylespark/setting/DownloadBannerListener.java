package com.quasano.peonylespark.setting;

import android.content.Intent;
import android.view.View;

/** The banner of a companion app that is installed: starts that app. */
class DownloadBannerListener implements View.OnClickListener {
    final SettingsActivity activity;
    final String packageName;

    DownloadBannerListener(SettingsActivity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
