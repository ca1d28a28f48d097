/*
 * Posts a CancelDeleteEvent on the single shared bus each time the watched compound button turns
 * unchecked; a change to checked posts nothing.
 */
package com.quasano.peonylespark.grid;

import android.widget.CompoundButton;

import com.quasano.peonylespark.events.CancelDeleteEvent;
import com.quasano.peonylespark.util.ShareApplication;

class BusUncheckListener implements CompoundButton.OnCheckedChangeListener {
	final FirstPage page;

	BusUncheckListener(FirstPage parent) {
		page = parent;
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		if (!arg1) {
			ShareApplication.getSingleBus().post(new CancelDeleteEvent());
		}		
	}
}
