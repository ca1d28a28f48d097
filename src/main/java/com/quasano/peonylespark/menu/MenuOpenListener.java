/*
 * Clears the activity's search each time the sliding menu reports that it has opened.
 */
package com.quasano.peonylespark.menu;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnOpenListener;

class MenuOpenListener implements OnOpenListener {
	
	final ResponsiveUIActivity activity;

    MenuOpenListener(ResponsiveUIActivity responsiveUIActivity) {
		activity = responsiveUIActivity;
	}

	@Override
	public void onOpen() {
		activity.clearSearch();
	}

}
