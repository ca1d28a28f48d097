/*
 * Closes the sliding menu to reveal the content; MenuFragment posts it 40 ms after the current row
 * is tapped again.
 */
package com.quasano.peonylespark.menu;

class ShowContentDelayedRunnable implements Runnable {
    final MenuFragment menuFragment;
    final ResponsiveUIActivity activity;

    ShowContentDelayedRunnable(MenuFragment fragment, ResponsiveUIActivity ra) {
        menuFragment = fragment;

        activity = ra;
    }

    @Override
    public void run() {
        // Only the activity is used here.
        activity.getSlidingMenu().showContent();
    }
}
