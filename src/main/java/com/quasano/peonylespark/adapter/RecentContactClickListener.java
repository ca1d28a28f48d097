/*
 * Opens the profile screen of a recent contact, passing the user id, nickname and avatar taken
 * from the contact bean.
 */
package com.quasano.peonylespark.adapter;

import android.content.Intent;
import android.view.View;

import com.quasano.peonylespark.Profile.UserProfileActivity;
import com.quasano.peonylespark.beans.RecentContact;

class RecentContactClickListener implements View.OnClickListener {

	final RecentContactAdapter adapter;
	final RecentContact contact;
	
	RecentContactClickListener(RecentContactAdapter adapter, RecentContact contact) {
		this.adapter = adapter;
		this.contact = contact;
	}

	@Override
	public void onClick(View v) {
		Intent intent = UserProfileActivity.createIntent(adapter.context, contact.UserID, contact.Nickname, contact.Avatar);
		adapter.context.startActivity(intent);
	}
}
