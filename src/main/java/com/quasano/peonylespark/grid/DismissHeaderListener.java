/*
 * Closes the list header: it bumps a per-key count in preferences, posts HeaderClosedEvent,
 * removes the header view from the fragment's ListView and updates the notification flags.
 */
package com.quasano.peonylespark.grid;

import android.view.View;
import android.widget.ListView;

import com.quasano.peonylespark.beans.NotificationBean;
import com.quasano.peonylespark.memberflag.HeaderClosedEvent;
import com.quasano.peonylespark.util.PreferencesHelper;
import com.quasano.peonylespark.util.ShareApplication;

class DismissHeaderListener implements View.OnClickListener {
	final ListHomeFragment fragment;
	final View header;

	DismissHeaderListener(ListHomeFragment parent, View view) {
		fragment = parent;
		header = view;
	}

	@Override
	public void onClick(View clickView) {

		// A stored 2 becomes 3, but only while hasUserKey is set.
		int c = PreferencesHelper.getInstance().getInt(NotificationBean.getInstance().userKey);
		if(NotificationBean.getInstance().hasUserKey){
			PreferencesHelper.getInstance().putInt(NotificationBean.getInstance().userKey, c+1);
		}

		ShareApplication.getSingleBus().post(new HeaderClosedEvent());
		((ListView)(fragment.listView)).removeHeaderView(header);
		NotificationBean.getInstance().hasUserKey = false;
		// ListHomeFragment adds the header only while loaded is false, so this keeps it away on
		// later view creation.
		NotificationBean.getInstance().loaded = true;
	}
}
