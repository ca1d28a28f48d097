package com.quasano.peonylespark.start;

import android.view.View;
import android.widget.AdapterView;

/**
 * Shows the chosen ethnicity and stores its position as ethnicityIndex. The position must be a
 * valid index into EditProfileActivity.ethnicityOptions.
 */
class ProfileItemClickListener implements AdapterView.OnItemClickListener{
	final EthnicityPickClickListener owner;
	
	ProfileItemClickListener(EthnicityPickClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.activity.ethnicityView.setText(EditProfileActivity.ethnicityOptions[position]);
		owner.activity.ethnicityIndex = position;
	}
}
