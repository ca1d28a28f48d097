/*
 * Watches unavailable presence packets from group rooms and reads the muc#user extension's XML
 * text. From that text it tells a destroyed group apart from the current user being removed. In
 * both cases the group is removed from the GroupManager and each listener gets the cached group
 * name, or an empty string if none was cached. Handling is synchronized, and any exception is
 * printed rather than thrown.
 */
package com.easemob.chat;

import com.easemob.util.LogUtil;

/**
 * 群组出席监听器，处理群组解散和当前用户被移出群组
 *
 */
class MucPresenceListener implements org.d.a.s {

	final GroupManager owner;

	public MucPresenceListener(GroupManager owner) {
		this.owner = owner;
	}

	private void handleGroupDestroyed(String groupJid) {
		String groupId = GroupIdUtil.getGroupId(groupJid);
		String groupName = "";
		// The cached name is read before removeGroup is called.
		EMGroup group = owner.groups.get(groupId);
		if (group != null) {
			groupName = group.getGroupName();
		}
		LogUtil.log(GroupManager.TAG,
		        "group has been destroy on server:" + groupId + " name:"
		                + groupName);
		owner.removeGroup(groupId);
		for (GroupEventListener listener : owner.listeners) {
			listener.onGroupDestroy(groupId, groupName);
		}
	}

	private void handleMemberRemoved(String jidWithNick) {
		// The sender is expected as room/nick; for "room/alice", user is "alice" and the group id
		// comes from "room". A missing slash, or one at index 0, makes this a no-op.
		int slashIndex = jidWithNick.indexOf("/");
		if (slashIndex > 0) {
			String user = jidWithNick.substring(slashIndex + 1);
			String groupId = GroupIdUtil.getGroupId(jidWithNick.substring(0,
			        slashIndex));

			String current = UserManager.getInstance().getCurrentUserName();

			// 当前用户已被移出该群组
			if (user.equals(current)) {
				LogUtil.log(GroupManager.TAG,
				        "user " + user + " has been removed from group:"
				                + groupId);
				String groupName = "";
				EMGroup group = owner.groups.get(groupId);
				if (group != null) {
					groupName = group.getGroupName();
				}

				owner.removeGroup(groupId);
				for (GroupEventListener listener : owner.listeners) {
					listener.onUserRemoved(groupId, groupName);
				}

			}
		}
	}

	@Override
	public synchronized void a_(org.d.a.d.k packet) {
		try {
			org.d.a.d.m_2 mucPresence = (org.d.a.d.m_2) packet;

			if (mucPresence.b() == org.d.a.d.o.unavailable) {

				org.d.a.d.l extend = mucPresence.c("x",
				        "http://jabber.org/protocol/muc#user");
				if (extend != null) {
					String ext = extend.a();
					// "destroy" is checked first, so it wins over the removal pattern. Removal
					// texts that also contain "shutdown" are skipped.
					if (ext.contains("destroy")) {
						// group has been destroy
						handleGroupDestroyed(packet.l());

					} else if (ext.contains("<item affiliation=\"none\" role=\"none\">")) {
						// 被踢出群
						if (ext.contains("shutdown")) {
							LogUtil.log(GroupManager.TAG, "skip muc shutdown event");
						} else {
							handleMemberRemoved(packet.l());
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
