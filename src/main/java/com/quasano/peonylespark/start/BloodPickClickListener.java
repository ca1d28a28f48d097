package com.quasano.peonylespark.start;

import android.view.View;

import com.quasano.peonylespark.util.ListSelection;

class BloodPickClickListener implements View.OnClickListener {

    final EditProfileActivity activity;

    BloodPickClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Tapped positions index bloodOptions. The save handler stores the resulting bloodIndex as
        // the profile's Blood.
        new ListSelection(activity.getString(2131231309), EditProfileActivity.bloodOptions,
                activity, new BloodPickItemListener(this)).show();
    }
}
