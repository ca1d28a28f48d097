package com.quasano.peonylespark.Profile;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.activeandroid.Model;
import com.quasano.peonylespark.adapter.RecentContactAdapter;
import com.quasano.peonylespark.beans.RecentContact;
import com.quasano.peonylespark.messages.MessageActivity;
import com.quasano.peonylespark.util.SaveAsyncTask;
import com.quasano.peonylespark.util.UIHelper;

import java.util.Date;

class SendMessageClickListener implements OnClickListener {

	final UserProfileFragment fragment;

	SendMessageClickListener(UserProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The contact is created if needed and filled with the profile's current avatar, name, VIP
		// level and distance before the chat opens.
		RecentContact c = RecentContactAdapter.getOrCreateContact(fragment.userId);
		c.Avatar = fragment.avatarUrl;
		c.Nickname = fragment.nickName;
		c.Vip = fragment.vipLevel;
		c.DistanceRaw = fragment.distanceKm;
		// Epoch milliseconds divided by 1000, truncated, e.g. 12345 ms → 12 s.
		c.LocalUpdateTime = new Date().getTime()/1000;
		// The save runs asynchronously, and the chat is started without waiting for it.
		UIHelper.executeAsyncTask(new SaveAsyncTask(), new Model[]{c});

		Intent i = MessageActivity.createIntent(fragment.getSherlockActivity(), fragment.userId, fragment.nickName, fragment.avatarUrl);
		fragment.startActivity(i);
	}

}
