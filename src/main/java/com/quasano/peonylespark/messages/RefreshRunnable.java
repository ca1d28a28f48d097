package com.quasano.peonylespark.messages;

/**
 * Redraws the recent chats and ends the pull-to-refresh spinner.
 */
class RefreshRunnable implements Runnable {
    final EMRecentFragment fragment;

    RefreshRunnable(EMRecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.contactAdapter.notifyDataSetChanged();
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
    }
}
