package com.quasano.peonylespark.Profile;

import android.view.View;
import android.view.View.OnClickListener;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.UIHelper;

class UserActionClickListener implements OnClickListener {
	final UserProfileFragment fragment;
	
	UserActionClickListener(UserProfileFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// The nickname fills the placeholder in add_to_blacklist. The action runs only from the
		// dialog's positive button.
		UIHelper.showConfirmDialog(fragment.getSherlockActivity(), String.format(fragment.getString(R.string.add_to_blacklist), fragment.nickName), new UserActionDialogListener(this));
	}

}
