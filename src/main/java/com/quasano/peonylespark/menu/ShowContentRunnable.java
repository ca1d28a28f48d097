/*
 * Slides the activity's sliding menu shut so the content view shows when this runs.
 */
package com.quasano.peonylespark.menu;

class ShowContentRunnable implements Runnable {
    final ResponsiveUIActivity activity;

    ShowContentRunnable(ResponsiveUIActivity responsiveUIActivity) {
        activity = responsiveUIActivity;
    }

    @Override
    public void run() {
        activity.getSlidingMenu().showContent();
    }
}
