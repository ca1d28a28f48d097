package com.quasano.peonylespark.setting;

import android.content.Intent;
import android.view.View;

import com.quasano.peonylespark.start.EditProfileActivity;

/** The profile row: opens the editor of the own profile. */
class ProfileCellListener implements View.OnClickListener {
    final SettingsActivity activity;

    ProfileCellListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, EditProfileActivity.class));
    }
}
