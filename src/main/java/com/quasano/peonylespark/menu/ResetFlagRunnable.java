/*
 * Sets the activity's exitPending flag back to false when run.
 */
package com.quasano.peonylespark.menu;

class ResetFlagRunnable implements Runnable {
    final ResponsiveUIActivity activity;

    ResetFlagRunnable(ResponsiveUIActivity responsiveUIActivity) {
        activity = responsiveUIActivity;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }
}
