package com.quasano.peonylespark.Profile;

import android.view.View;
import android.view.View.OnClickListener;

import com.quasano.peonylespark.feeds.SelfFeedActivity;

class SelfFeedsClickListener implements OnClickListener {
	final UserProfileFragment fragment;
	SelfFeedsClickListener(UserProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Uses the "his_feeds" key for every profile, including the user's own.
		fragment.startActivity(SelfFeedActivity.createIntent(fragment.getSherlockActivity(), fragment.userId, "his_feeds", fragment.nickName));	
	}

}
