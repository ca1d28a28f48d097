/*
 * Opens a single-choice dialog of cityNames on the map activity. The dialog is kept in
 * activity.dialog so that CityChoiceDialogListener can dismiss it.
 */
package com.quasano.peonylespark.menu;

import android.app.AlertDialog;

import com.quasano.peonylespark.R;

 class CityMenuItemListener implements com.actionbarsherlock.view.MenuItem.OnMenuItemClickListener {
	final GoToMapActivity activity;
	final String[] cityNames;
	CityMenuItemListener(GoToMapActivity activity,String[] cityNames){
		this.activity = activity;
		this.cityNames = cityNames;
	}
		@Override
		public boolean onMenuItemClick(com.actionbarsherlock.view.MenuItem item) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(activity.getString(R.string.select_geo_on_map_choice))
			.setSingleChoiceItems(cityNames, -1, new CityChoiceDialogListener(this));
			activity.dialog = builder.create();
			activity.dialog.show();
			// Returning true marks the menu click as consumed.
			return true;
		}
	}
