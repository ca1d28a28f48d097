package com.quasano.peonylespark.group;

import android.content.Context;
import android.view.View;

/**
 * Mutes or unmutes the group's chat on this device: muted groups bring no new-message notice.
 */
class MuteToggleListener implements View.OnClickListener {
    static final String PREFS = "group_settings";
    static final String KEY = "mute_";

    final GroupProfileActivity activity;

    MuteToggleListener(GroupProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY + activity.groupId, activity.muteToggle.isChecked()).apply();
    }
}
