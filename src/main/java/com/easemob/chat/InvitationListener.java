/*
 * Handles an incoming group room invitation. It derives the inviter's user name and the group id,
 * then tries to read the room's name over the current XMPP connection. It stores an EMGroup in the
 * GroupManager and accepts the invitation when autoAcceptInvitation is set. Listeners are told at
 * once if ConnectionManager reports ready; otherwise an OfflineGroupEvent is queued in the
 * manager's offlineEvents.
 */
package com.easemob.chat;

import org.d.a.h_2;

import com.easemob.chat.core.XmppConnectionHolder;
import com.easemob.util.LogUtil;

/**
 * 邀请监听器，处理XMPP邀请事件
 * 
 */
class InvitationListener implements org.d.b.b.d {
	final GroupManager owner;

	InvitationListener(GroupManager manager) {
		this.owner = manager;
	}

	@Override
	public void a(h_2 conn, String roomName, String inviter, String reason, String password,
			org.d.a.d.g message) {
		LogUtil.log(GroupManager.TAG,
		        "invitation received room:" + roomName + " inviter:" + inviter +
		                " reason:" + reason + " message:" + message.e());
		String from = GroupIdUtil.getUserName(inviter);
		String groupId = GroupIdUtil.getGroupId(roomName);
		// The group id serves as the name if the room lookup returns null or throws.
		String groupName = groupId;
		org.d.a.aw connection = XmppConnectionHolder.getInstance().getConnection();
		try {
			org.d.b.b.r rf = org.d.b.b.f.a(connection, roomName);
			if (rf != null) {
				groupName = rf.a();
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		EMGroup group = new EMGroup(groupId);
		group.setGroupId(groupId);
		group.setGroupName(groupName);
		// The group is saved even if the auto-accept below fails, because acceptInvitation
		// failures are only printed.
		owner.saveGroup(group);
		if (owner.autoAcceptInvitation) {
			try {
				LogUtil.log(GroupManager.TAG,
				        "auto accept group invitation for group:" + groupName);
				owner.acceptInvitation(groupId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (ConnectionManager.getInstance().ready) {
			for (GroupEventListener listener : owner.listeners) {
				LogUtil.log(GroupManager.TAG,
				        "fire group inviatation received event for group:" + groupName);
				listener.onInvitationReceived(groupId, groupName, from, reason);
			}
		} else {
			LogUtil.log(
			        GroupManager.TAG,
			        "aff offline group inviatation received event for group:" +
			                groupName);
			owner.offlineEvents
			        .add(new OfflineGroupEvent(owner, GroupEventType.Invitate, groupId,
			                groupName, from, reason));
		}
	}
}
