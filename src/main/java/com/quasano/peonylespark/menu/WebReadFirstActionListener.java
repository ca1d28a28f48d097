package com.quasano.peonylespark.menu;

import com.actionbarsherlock.a.j;
import com.actionbarsherlock.a.l;
import com.quasano.peonylespark.messages.WebReadFragment;

class WebReadFirstActionListener implements l {
	final ResponsiveUIActivity activity;

    WebReadFirstActionListener(ResponsiveUIActivity responsiveUIActivity) {
		activity = responsiveUIActivity;
	}

	@Override
	public boolean a(j item) {
		// Requires the current content to be a WebReadFragment, or the cast throws.
		WebReadFragment fragment = (WebReadFragment) activity.contentFragment;
		fragment.onFirstActionClick();

		return false;
	}
}
