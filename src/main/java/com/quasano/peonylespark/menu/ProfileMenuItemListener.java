/*
 * Handles an action-bar item by asking the profile fragment now shown as the activity's content to
 * load its profile.
 */
package com.quasano.peonylespark.menu;

import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.MenuItem.OnMenuItemClickListener;
import com.quasano.peonylespark.Profile.UserProfileFragmentMenu;

class ProfileMenuItemListener implements OnMenuItemClickListener {
	final ResponsiveUIActivity activity;

    ProfileMenuItemListener(ResponsiveUIActivity responsiveUIActivity) {
		activity = responsiveUIActivity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// The cast expects the content fragment to be a UserProfileFragmentMenu and throws
		// otherwise; returning false leaves the click open to further handling.
		UserProfileFragmentMenu fragment = (UserProfileFragmentMenu) activity.contentFragment;
		fragment.loadProfile();
		return false;
	}
}
