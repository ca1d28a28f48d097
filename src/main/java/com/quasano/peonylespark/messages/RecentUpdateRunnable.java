package com.quasano.peonylespark.messages;

/**
 * The recent chats changed elsewhere (a chat closed or was deleted): the list shows them again.
 */
class RecentUpdateRunnable implements Runnable {
    final EMRecentFragment fragment;

    RecentUpdateRunnable(EMRecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null) {
            fragment.contactAdapter.setContacts(ContactLoadTask.load());
        }
    }
}
