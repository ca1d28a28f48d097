/*
 * Opens RecommendActivity from the settings fragment's host activity, through
 * SettingsFragment.openRecommend.
 */
package com.quasano.peonylespark.setting;

import android.view.View;

class RecommendClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    RecommendClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public void onClick(View v) {
        SettingsFragment.openRecommend(fragment.getActivity());
    }
}
