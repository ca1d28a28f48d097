package com.quasano.peonylespark.group;

import java.util.HashSet;
import java.util.Set;

/**
 * The group chats the user is in right now (a chat screen of the group is showing). A message of
 * such a group is shown there and brings no notification.
 */
public final class GroupChatState {
    private static final Set<String> ACTIVE = new HashSet<String>();

    private GroupChatState() {
    }

    public static synchronized boolean isActive(String groupId) {
        return ACTIVE.contains(groupId);
    }

    public static synchronized void enter(String groupId) {
        ACTIVE.add(groupId);
    }

    public static synchronized void leave(String groupId) {
        ACTIVE.remove(groupId);
    }
}
