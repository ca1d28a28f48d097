/*
 * Opens RecListActivity from an action-bar item, using the intent that
 * RecListActivity.createIntent builds for this activity.
 */
package com.quasano.peonylespark.menu;

import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.MenuItem.OnMenuItemClickListener;
import com.quasano.peonylespark.Recommend.RecListActivity;

class RecommendListMenuListener implements OnMenuItemClickListener {
	final ResponsiveUIActivity activity;

    RecommendListMenuListener(ResponsiveUIActivity responsiveUIActivity) {
		activity = responsiveUIActivity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		activity.startActivity(RecListActivity.createIntent(activity));
		// Returning false does not mark the click as consumed, so further menu handling can still
		// see it.
		return false;
	}
}
