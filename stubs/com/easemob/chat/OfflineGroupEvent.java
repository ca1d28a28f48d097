// Stand-in for the Easemob chat SDK: a group event held until the session is up.
package com.easemob.chat;

class OfflineGroupEvent {
    private final GroupManager owner;
    private final GroupEventType type;
    private final String groupId;
    private final String groupName;
    private final String from;
    private final String reason;

    OfflineGroupEvent(GroupManager owner, GroupEventType type, String groupId, String groupName,
            String from, String reason) {
        this.owner = owner;
        this.type = type;
        this.groupId = groupId;
        this.groupName = groupName;
        this.from = from;
        this.reason = reason;
    }

    /** Tells the owner's listeners. */
    void fire() {
        for (GroupEventListener listener : owner.listeners) {
            switch (type) {
                case Invitate:
                    listener.onInvitationReceived(groupId, groupName, from, reason);
                    break;
                case Apply:
                    listener.onApplicationReceived(groupId, groupName, from, reason);
                    break;
                case ApplicationAccept:
                    listener.onApplicationAccept(groupId, groupName, from);
                    break;
                case ApplicationDeclind:
                    listener.onApplicationDeclined(groupId, groupName, from, reason);
                    break;
            }
        }
    }
}
