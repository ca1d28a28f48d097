/*
 * Turns message packets that carry a muc#user extension into group application events for the
 * GroupManager's listeners. Only one part of the extension is acted on, checked in this order: an
 * application item, an accept, then a decline. Each event goes straight to the listeners when
 * ConnectionManager reports ready. Otherwise it is queued as an OfflineGroupEvent in the manager's
 * offlineEvents.
 */
package com.easemob.chat;

import com.easemob.util.LogUtil;

/**
 * 加群申请监听器，处理加群申请、同意和拒绝事件
 * 
 */
class MucApplyListener implements org.d.a.s {
	final GroupManager owner;

	MucApplyListener(GroupManager manager) {
		this.owner = manager;
	}

	@Override
	public void a_(org.d.a.d.k packet) {
		// Packets that are not messages, or that lack the muc#user x element, are ignored without
		// any log.
		if (packet instanceof org.d.a.d.g) {
			org.d.a.d.l extend = ((org.d.a.d.g) packet)
			        .c("x",
			                "http://jabber.org/protocol/muc#user");
			if (extend != null) {
				// The cast assumes this namespace's extension was parsed into that type. Any other
				// type throws a ClassCastException out of this method.
				org.d.b.c.v mucUser = (org.d.b.c.v) extend;
				org.d.b.c.x item = mucUser.e();
				org.d.b.c.w accept = mucUser
				        .k();
				org.d.b.c.y decline = mucUser.f();
				// If a packet carries several of these parts, only the first in the order item,
				// accept, decline is handled.
				if (item != null) {
					String from = GroupIdUtil.getUserName(item.a());
					String groupId = GroupIdUtil.getGroupId(item.c());
					if (ConnectionManager.getInstance().ready) {
						for (GroupEventListener listener : owner.listeners) {
							LogUtil.log(
							        "MucApplyListener",
							        "fire group application received event for group:"
							                + item.d());
							listener.onApplicationReceived(groupId, item.d(),
							        from, item.b());
						}
					} else {
						LogUtil.log(
						        "MucApplyListener",
						        "aff offline group application received event for group:"
						                + item.d());
						owner.offlineEvents.add(new OfflineGroupEvent(owner,
						        GroupEventType.Apply, groupId, item.d(),
						        from, item.b()));
					}
				} else if (accept != null) {
					String from = GroupIdUtil.getUserName(accept.a());
					String groupId = GroupIdUtil.getGroupId(accept.c());
					if (ConnectionManager.getInstance().ready) {
						try {
							// On accept, the group is fetched fresh from the server and saved
							// before listeners fire. If the fetch throws the caught exception
							// type, it is printed and no listener is notified.
							EMGroup g = owner.fetchGroupFromServer(accept.c(),
									UserManager.getInstance().getCurrentUserName(), false, true);
							// 自动修复群组信息
							owner.saveGroup(g);

							for (GroupEventListener listener : owner.listeners) {
								LogUtil.log(
								        "MucApplyListener",
								        "fire group application accept received event for group:"
								                + accept.d());
								listener.onApplicationAccept(groupId, accept.d(), from);
							}
						} catch (org.d.a.ax e) {
							e.printStackTrace();
						}

					} else {
						LogUtil.log(
						        "MucApplyListener",
						        "aff offline group application accetpt received event for group:"
						                + accept.d());
						// Offline accepts skip the server fetch and only record the queued event.
						owner.offlineEvents.add(new OfflineGroupEvent(
						        owner,
						        GroupEventType.ApplicationAccept, groupId,
						        accept.d(), from, accept.b()));
					}
				} else if (decline != null) {
					String from = GroupIdUtil.getUserName(decline.a());
					String groupId = GroupIdUtil.getGroupId(decline.c());
					if (ConnectionManager.getInstance().ready) {
						for (GroupEventListener listener : owner.listeners) {
							LogUtil.log(
							        "MucApplyListener",
							        "fire group application declind received event for group:"
							                + decline.d());
							listener.onApplicationDeclined(groupId, decline.d(),
							        from, decline.b());
						}
					} else {
						LogUtil.log(
						        "MucApplyListener",
						        "aff offline group application declind received event for group:"
						                + decline.d());
						owner.offlineEvents
						        .add(new OfflineGroupEvent(
						                owner,
						                GroupEventType.ApplicationDeclind,
						                groupId, decline.d(), from,
						                decline.b()));
					}
				}

			}
		}
	}
}
