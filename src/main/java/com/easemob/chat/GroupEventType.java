package com.easemob.chat;

/**
 * Kind of group event queued in an OfflineGroupEvent until the connection is ready.
 */
enum GroupEventType {
	Invitate, // 邀请加入群
	Apply, // 申请入群
	ApplicationAccept, // 同意入群申请
	ApplicationDeclind, // 拒绝入群申请
}
