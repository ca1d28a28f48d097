package com.quasano.peonylespark.messages;

import com.quasano.peonylespark.adapter.EMRecentContactAdapter;
import com.quasano.peonylespark.beans.RecentContact;
import com.quasano.peonylespark.events.MessageUpdateEvent;

/**
 * A message arrived: its chat (a user's, or a group's for type 1) takes the last message and
 * unread count, and a chat with a user moves to the top of the list.
 */
class MessageUpdateRunnable implements Runnable {
    final EMRecentFragment fragment;
    final MessageUpdateEvent event;

    MessageUpdateRunnable(EMRecentFragment fragment, MessageUpdateEvent event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void run() {
        RecentContact contact = EMRecentContactAdapter.getOrCreateContact(event.message, event.type == 1 ? 1 : 0);
        EMRecentFragment.fillContactInfo(contact, null);
        contact.LocalUpdateTime = contact.UpdateTime;
        contact.save();
        if (fragment.getActivity() != null && event.type != 1) {
            fragment.contactAdapter.setContacts(EMRecentContactAdapter.getContacts(0));
        }
    }
}
