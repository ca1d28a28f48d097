package com.quasano.peonylespark.Profile;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.quasano.peonylespark.start.EditProfileActivity;

class EditProfileClickListener implements OnClickListener {

	final UserProfileFragment fragment;

	EditProfileClickListener(UserProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(fragment.getSherlockActivity(), EditProfileActivity.class);
		// Shares request code 2101 with loadProfile(), so results from the two launch paths can't
		// be told apart by their code.
		fragment.startActivityForResult(i, 2101);
	}

}
