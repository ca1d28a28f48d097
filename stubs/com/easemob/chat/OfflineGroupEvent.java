// Stand-in for the Easemob chat SDK: a group event held while the session is down. The stand-in
// has no session to come up, so held events are never delivered.
package com.easemob.chat;

class OfflineGroupEvent {
    OfflineGroupEvent(GroupManager owner, GroupEventType type, String groupId, String groupName,
            String from, String reason) {
    }
}
