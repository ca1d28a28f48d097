/*
 * Shows a titled list of ethnicityOptions on each tap and routes the tapped item to a new
 * ProfileItemClickListener that is given this listener as its owner.
 */
package com.quasano.peonylespark.start;

import android.view.View;

import com.quasano.peonylespark.util.ListSelection;

class EthnicityPickClickListener implements View.OnClickListener {

    final EditProfileActivity activity;

    EthnicityPickClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Positions index ethnicityOptions. The save handler stores activity.ethnicityIndex as the
        // profile's Ethnicity.
        new ListSelection(activity.getString(2131231024), EditProfileActivity.ethnicityOptions,
                activity, new ProfileItemClickListener(this)).show();
    }
}
