/*
 * Handles a tap on the market row by calling gotoMarket on the AppRater instance built from the
 * settings fragment's host activity.
 */
package com.quasano.peonylespark.setting;

import android.view.View;

import com.quasano.peonylespark.util.AppRater;

class MarketClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    MarketClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public void onClick(View v) {
        AppRater.getInstance(fragment.getSherlockActivity()).gotoMarket();
    }
}
