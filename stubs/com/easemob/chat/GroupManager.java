// Stand-in for the Easemob chat SDK: the groups the current user is in, kept in memory. There is
// no chat server: a group is known only once it is held here.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

class GroupManager {
    static final String TAG = "group";
    private static final GroupManager INSTANCE = new GroupManager();

    final Map<String, EMGroup> groups = new ConcurrentHashMap<>();
    final List<GroupEventListener> listeners = new CopyOnWriteArrayList<>();
    final List<OfflineGroupEvent> offlineEvents = new CopyOnWriteArrayList<>();
    boolean autoAcceptInvitation = true;

    static GroupManager getInstance() {
        return INSTANCE;
    }

    void saveGroup(EMGroup group) {
        groups.put(group.getGroupId(), group);
    }

    void removeGroup(String groupId) {
        groups.remove(groupId);
    }

    /** Joins a group the user was invited to, which is already held here. */
    void acceptInvitation(String groupId) throws EaseMobException {
        if (!groups.containsKey(groupId)) {
            throw new EaseMobException("no invitation to group " + groupId);
        }
    }

    /** The held group of this room; without a server, an unknown one can't be fetched. */
    EMGroup fetchGroupFromServer(String roomJid, String user, boolean members, boolean admins)
            throws org.d.a.ax {
        EMGroup group = groups.get(GroupIdUtil.getGroupId(roomJid));
        if (group == null) {
            throw new org.d.a.ax("no chat server to fetch group " + roomJid);
        }
        return group;
    }

    void clear() {
        groups.clear();
        offlineEvents.clear();
    }
}
