package com.quasano.peonylespark.Profile;

import android.view.View;
import android.view.View.OnClickListener;

class DismissClickListener implements OnClickListener {
	final UserProfileFragment fragment;
	DismissClickListener(UserProfileFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.followIcon.setVisibility(View.GONE);
		fragment.followButton.setVisibility(View.GONE);
		
		// The icon and button hide immediately, but the follow state toggles only once the profile
		// has loaded.
		if (fragment.isLoaded) {
			fragment.toggleFollow();
		}
	}

}
