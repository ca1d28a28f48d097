/*
 * Opens RecommendActivity from an action-bar item, using the intent that
 * RecommendActivity.createIntent builds for this activity.
 */
package com.quasano.peonylespark.menu;

import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.MenuItem.OnMenuItemClickListener;
import com.quasano.peonylespark.setting.RecommendActivity;

class RecommendMenuListener implements OnMenuItemClickListener {
	final ResponsiveUIActivity activity;

    RecommendMenuListener(ResponsiveUIActivity responsiveUIActivity) {
		activity = responsiveUIActivity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		activity.startActivity(RecommendActivity.createIntent(activity));

		// Returning false leaves the click unconsumed for later handlers.
		return false;
	}
}
