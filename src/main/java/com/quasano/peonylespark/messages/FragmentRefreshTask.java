package com.quasano.peonylespark.messages;

import com.easemob.chat.EMChatManager;
import com.quasano.peonylespark.adapter.EMRecentContactAdapter;
import com.quasano.peonylespark.beans.RecentContact;

/**
 * Shows the unread counts of the chats with users and of the group chats on their tabs.
 */
class FragmentRefreshTask implements Runnable {
    final RecentMainFragment fragment;

    FragmentRefreshTask(RecentMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() == null || fragment.tabStrip == null) {
            return;
        }
        for (int kind = 0; kind < 2; kind++) {
            int unread = 0;
            for (RecentContact contact : EMRecentContactAdapter.getContacts(kind)) {
                unread += EMChatManager.getInstance().getConversation(contact.UserID, kind == 1).getUnreadMsgCount();
            }
            fragment.tabStrip.setBadgeCount(unread, kind);
        }
    }
}
