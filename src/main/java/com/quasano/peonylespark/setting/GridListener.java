package com.quasano.peonylespark.setting;

import android.widget.RadioGroup;

import com.quasano.peonylespark.beans.User;

/** The grid preference: stores the index of the checked button, which setupGridPreference reads back. */
class GridListener implements RadioGroup.OnCheckedChangeListener {
    final SettingsActivity activity;

    GridListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = group.indexOfChild(group.findViewById(checkedId));
        if (index >= 0) {
            User.getCurrent().GridPreference = index;
            User.getCurrent().save();
        }
    }
}
