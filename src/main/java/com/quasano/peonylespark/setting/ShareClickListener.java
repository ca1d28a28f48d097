package com.quasano.peonylespark.setting;

import android.view.View;

/** The share row of the settings fragment: shares the app's link. */
class ShareClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    ShareClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SettingsFragment.shareApp(fragment.getSherlockActivity());
    }
}
