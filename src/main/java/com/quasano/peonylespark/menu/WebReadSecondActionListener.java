/*
 * Asks the WebReadFragment now shown as the activity's content to reload when the action-bar item
 * is clicked.
 */
package com.quasano.peonylespark.menu;

import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.MenuItem.OnMenuItemClickListener;
import com.quasano.peonylespark.messages.WebReadFragment;

class WebReadSecondActionListener implements OnMenuItemClickListener {
	final ResponsiveUIActivity activity;

    WebReadSecondActionListener(ResponsiveUIActivity responsiveUIActivity) {
		activity = responsiveUIActivity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// The cast expects the content fragment to be a WebReadFragment and throws otherwise;
		// returning false leaves the click unconsumed.
		WebReadFragment fragment = (WebReadFragment) activity.contentFragment;
		fragment.reload();

		return false;
	}
}
