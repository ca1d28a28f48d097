package com.quasano.peonylespark.setting;

import android.widget.RadioGroup;

import com.quasano.peonylespark.beans.User;

/** The hide-location choice: child 0 shows the location, any other hides it; saved and sent to the server. */
class HideLocationListener implements RadioGroup.OnCheckedChangeListener {
    final SettingsActivity activity;

    HideLocationListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = group.indexOfChild(group.findViewById(checkedId));
        if (index < 0) {
            return;
        }
        User.getCurrent().HideLocation = index;
        User.getCurrent().save();
        activity.postHideSetting(index);
    }
}
