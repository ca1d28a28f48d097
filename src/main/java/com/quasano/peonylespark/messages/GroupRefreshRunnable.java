package com.quasano.peonylespark.messages;

/**
 * The recent chats changed elsewhere: the group chats are shown again and their groups asked
 * about.
 */
class GroupRefreshRunnable implements Runnable {
    final RecentGroupContactsFragment fragment;

    GroupRefreshRunnable(RecentGroupContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null) {
            new GroupLoadTask(fragment).onPostExecute(GroupLoadTask.load());
        }
    }
}
