package com.quasano.peonylespark.Profile;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class OpenDescClickListener implements OnClickListener {

	final UserProfileFragment fragment;

	OpenDescClickListener(UserProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Without a loaded bio the tap does nothing. The own-profile flag is passed along to
		// DescActivity.
		if (fragment.bio != null) {
			Intent i = DescActivity.createIntent(fragment.getActivity(), fragment.nickName, fragment.bio, fragment.isOwnProfile());
			fragment.startActivity(i);
		}
	}

}
