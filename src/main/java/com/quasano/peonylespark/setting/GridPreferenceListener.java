/*
 * Saves the current user's grid-or-list display choice each time the radio selection changes.
 */
package com.quasano.peonylespark.setting;

import android.widget.RadioGroup;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;

class GridPreferenceListener implements RadioGroup.OnCheckedChangeListener {
    final SettingsFragment fragment;

    GridPreferenceListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // listShow maps to 0 and any other button to 1. SettingsFragment.setupGridItem reads these
        // values back as child indexes of the same group.
        if (checkedId == R.id.listShow) {
            User.getCurrent().GridPreference = 0;
        } else {
            User.getCurrent().GridPreference = 1;
        }
        User.getCurrent().save();
    }
}
