// Stand-in for the Easemob chat SDK: the messages with one user or group, kept in memory.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final boolean group;
    private final List<EMMessage> messages = new ArrayList<>();
    private int unreadCount;

    EMConversation(boolean group) {
        this.group = group;
    }

    /** Adds a message in time order, once; a received one counts as unread. */
    public synchronized void addMessage(EMMessage message) {
        if (indexOf(message.getMsgId()) >= 0) {
            return;
        }
        if (group) {
            message.setChatType(ChatType.GroupChat);
        }
        int i = messages.size();
        while (i > 0 && messages.get(i - 1).getMsgTime() > message.getMsgTime()) {
            i--;
        }
        messages.add(i, message);
        if (message.direct == MessageDirection.RECEIVE) {
            unreadCount++;
        }
    }

    public synchronized EMMessage getMessage(int position) {
        return messages.get(position);
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized void removeMessage(String msgId) {
        int i = indexOf(msgId);
        if (i >= 0) {
            messages.remove(i);
        }
    }

    public synchronized int getMsgCount() {
        return messages.size();
    }

    public synchronized int getUnreadMsgCount() {
        return unreadCount;
    }

    /** Marks every message read. */
    public synchronized void resetUnsetMsgCount() {
        unreadCount = 0;
    }

    synchronized void clear() {
        messages.clear();
        unreadCount = 0;
    }

    synchronized EMMessage findMessage(String msgId) {
        int i = indexOf(msgId);
        return i < 0 ? null : messages.get(i);
    }

    private int indexOf(String msgId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(msgId)) {
                return i;
            }
        }
        return -1;
    }
}
