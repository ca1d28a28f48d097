package com.quasano.peonylespark.Profile;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class OpenMapClickListener implements OnClickListener {
	final UserProfileFragment fragment;
	OpenMapClickListener(UserProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.isLoaded) {
			// The map opens only when isPrivateLocked is true or the profile is the user's own.
			// Otherwise the locked dialog is shown.
			if (fragment.isPrivateLocked || fragment.isOwnProfile()) {
				// signature fills the distance parameter, so it becomes the marker snippet.
				Intent i = MapActivity.newIntent(fragment.getSherlockActivity(), fragment.latitude, fragment.longitude, fragment.nickName, fragment.signature);
				fragment.startActivity(i);
			} else {
				fragment.showLockedDialog();
			}
		}
	}

}
