package com.quasano.peonylespark.Profile;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class LikeMeClickListener implements OnClickListener {
	final UserProfileFragment fragment;
	LikeMeClickListener(UserProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Ignored until the profile has loaded. On the user's own profile it opens the liked-me
		// list; on others it toggles the like.
		if(fragment.isLoaded) {
			if(fragment.isOwnProfile()) {
				Intent i = LikeMeMyLikeActivity.newIntent(fragment.getSherlockActivity());
				fragment.startActivity(i);
			}else {
				fragment.toggleLike();
			}
		}
	}
}
