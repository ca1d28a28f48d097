/*
 * Dismisses the activity's checkInDialog on click, so that dialog must already exist on the
 * activity.
 */
package com.quasano.peonylespark.menu;

import android.view.View;

 class DismissDialogClickListener implements View.OnClickListener {
	
	final ResponsiveUIActivity activity;
	
	DismissDialogClickListener(ResponsiveUIActivity activity){
		this.activity = activity;
	}

		@Override
		public void onClick(View v) {
			activity.checkInDialog.dismiss();
		}
	}
