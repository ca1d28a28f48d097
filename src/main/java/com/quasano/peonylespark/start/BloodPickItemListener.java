/*
 * Shows the tapped blood option in bloodView and stores its position as bloodIndex, keeping the
 * label and the saved index in step; position must lie within bloodOptions.
 */
package com.quasano.peonylespark.start;

import android.view.View;
import android.widget.AdapterView;

class BloodPickItemListener implements AdapterView.OnItemClickListener {

    final BloodPickClickListener owner;

    BloodPickItemListener(BloodPickClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.activity.bloodView.setText(EditProfileActivity.bloodOptions[position]);
        owner.activity.bloodIndex = position;
    }
}
