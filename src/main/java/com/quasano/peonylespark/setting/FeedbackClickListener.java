/*
 * Click handler for a settings row. It opens FeedbackActivity from the host activity of the
 * settings fragment.
 */
package com.quasano.peonylespark.setting;

import android.view.View;

class FeedbackClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    FeedbackClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public void onClick(View v) {
        SettingsFragment.openFeedback(fragment.getActivity());

    }
}
