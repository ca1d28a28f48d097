/*
 * Applies the list-or-grid choice made in a dialog's radio group: it stores GridPreference on the
 * current user, asks the home tabs to rebuild, saves the user in the background and closes the
 * dialog.
 */
package com.quasano.peonylespark.grid;

import android.app.Dialog;
import android.widget.RadioGroup;

import com.activeandroid.Model;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.event.ReloadTabsEvent;
import com.quasano.peonylespark.util.SaveAsyncTask;
import com.quasano.peonylespark.util.ShareApplication;
import com.quasano.peonylespark.util.UIHelper;

class GridPreferenceListener implements RadioGroup.OnCheckedChangeListener {
	final FirstPage page;
	final Dialog dialog;

	GridPreferenceListener(FirstPage parent, Dialog dialog) {
		page = parent;
		this.dialog = dialog;
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {
		// home_main_tab gives 0, which HomePagerAdapter turns into list pages; any other button
		// gives 1 and grid pages.
		if (arg1 == R.id.home_main_tab) {
			User.getCurrent().GridPreference = 0;
		} else {
			User.getCurrent().GridPreference = 1;
		}

		ShareApplication.getSingleBus().post(new ReloadTabsEvent());
		UIHelper.executeAsyncTask(new SaveAsyncTask(), new Model[]{User.getCurrent()});
		dialog.dismiss();			
	}
}
