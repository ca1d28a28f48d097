/*
 * Opens the notification's userKey as a URI with any app that handles ACTION_VIEW; the catch below
 * covers the case where no app does.
 */
package com.quasano.peonylespark.grid;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quasano.peonylespark.beans.NotificationBean;
import com.quasano.peonylespark.messages.WebReadActivity;

class OpenLinkListener implements View.OnClickListener {
	final ListHomeFragment fragment;

	OpenLinkListener(ListHomeFragment parent) {
		fragment = parent;
	}

	@Override
	public void onClick(View v) {
		try {
			// Uri.parse accepts any string, so an unusable link shows up only when no activity
			// matches it.
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(NotificationBean.getInstance().userKey));
			fragment.startActivity(i);
		}
		catch(ActivityNotFoundException e)
		{
			// no app handles the link, open it in the in-app reader instead
			fragment.startActivity(WebReadActivity.createIntent(fragment.getSherlockActivity(), NotificationBean.getInstance().userKey));
			e.printStackTrace();
		}
	}
}
