package com.quasano.peonylespark.Profile;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.quasano.peonylespark.messages.MessageActivity;

class UserActionDialogListener implements OnClickListener {
	final UserActionClickListener parent;

	UserActionDialogListener(UserActionClickListener parent) {
		this.parent = parent; 
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the positive button acts; any other button choice does nothing here.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			MessageActivity.blockUser(parent.fragment.userId);
		}
	}
}
