/*
 * Refreshes MenuFragment's menu rows when run; MenuFragment.refreshAdapter posts it to the main
 * thread after a delay.
 */
package com.quasano.peonylespark.menu;

class NotifyAdapterRunnable implements Runnable {
    final MenuFragment menuFragment;

    NotifyAdapterRunnable(MenuFragment fragment) {
        menuFragment = fragment;
    }

    @Override
    public void run() {
        // The adapter exists only once onCreateView has run, so an earlier run does nothing.
        if (menuFragment.adapter != null) {
            menuFragment.adapter.notifyDataSetChanged();
        }
    }
}
