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
        // Tapped positions index roleOptions. The save handler stores the resulting friendRoleIndex as the
        // profile's fRole.
        new ListSelection(activity.getString(2131231325), EditProfileActivity.roleOptions,
                activity, new RolePickItemListener(this)).show();
    }
}
