package com.quasano.peonylespark.start;

import android.view.View;

import com.quasano.peonylespark.util.ListSelection;

class RolePickClickListener implements View.OnClickListener {

    final EditProfileActivity activity;

    RolePickClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Tapped positions index roleNames. The save handler stores the resulting roleIndex as the
        // profile's fRole.
        new ListSelection(activity.getString(2131231325), EditProfileActivity.roleNames,
                activity, new RolePickItemListener(this)).show();
    }
}
