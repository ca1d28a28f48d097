/*
 * Shows the tapped role in roleView and stores its position in friendRoleIndex, not roleIndex, so
 * the save handler writes it to fRole; position must index roleOptions.
 */
package com.quasano.peonylespark.start;

import android.view.View;
import android.widget.AdapterView;

class RolePickItemListener implements AdapterView.OnItemClickListener {

    final RolePickClickListener owner;

    RolePickItemListener(RolePickClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.activity.roleView.setText(EditProfileActivity.roleOptions[position]);
        owner.activity.friendRoleIndex = position;
    }
}
