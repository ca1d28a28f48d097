package com.quasano.peonylespark.menu;

import com.actionbarsherlock.a.j;
import com.actionbarsherlock.a.l;
import com.quasano.peonylespark.Recommend.RecListActivity;

class RecommendListMenuListener implements l {
	final ResponsiveUIActivity activity;

    RecommendListMenuListener(ResponsiveUIActivity responsiveUIActivity) {
		activity = responsiveUIActivity;
	}

	@Override
	public boolean a(j item) {
		// Starts the recommendation list screen, with the activity itself as the context.
		activity.startActivity(RecListActivity.createIntent(activity));
		return false;
	}
}
