package com.quasano.peonylespark.menu;

import com.actionbarsherlock.a.j;
import com.actionbarsherlock.a.l;
import com.quasano.peonylespark.setting.RecommendActivity;

class RecommendMenuListener implements l {
	final ResponsiveUIActivity activity;

    RecommendMenuListener(ResponsiveUIActivity responsiveUIActivity) {
		activity = responsiveUIActivity;
	}

	@Override
	public boolean a(j item) {
		// Starts RecommendActivity, with the activity itself as the context.
		activity.startActivity(RecommendActivity.createIntent(activity));

		return false;
	}
}
