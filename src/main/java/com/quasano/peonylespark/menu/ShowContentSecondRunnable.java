/*
 * Slides the activity's sliding menu shut, showing the content, when this runs.
 */
package com.quasano.peonylespark.menu;

class ShowContentSecondRunnable implements Runnable {
    final ResponsiveUIActivity activity;

    ShowContentSecondRunnable(ResponsiveUIActivity responsiveUIActivity) {
        activity = responsiveUIActivity;
    }

    @Override
    public void run() {
        activity.getSlidingMenu().showContent();
    }
}
