package com.quasano.peonylespark.menu;

import com.actionbarsherlock.a.j;
import com.actionbarsherlock.a.l;
import com.quasano.peonylespark.Profile.UserProfileFragmentMenu;

class ProfileMenuItemListener implements l {
	final ResponsiveUIActivity activity;

    ProfileMenuItemListener(ResponsiveUIActivity responsiveUIActivity) {
		activity = responsiveUIActivity;
	}

	@Override
	public boolean a(j item) {
		// Requires the current content to be a UserProfileFragmentMenu, or the cast throws.
		UserProfileFragmentMenu fragment = (UserProfileFragmentMenu) activity.contentFragment;
		fragment.onProfileMenuClick();
		return false;
	}
}
