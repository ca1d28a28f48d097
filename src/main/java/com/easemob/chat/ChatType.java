package com.easemob.chat;

/**
 * 消息会话类型
 * 
 */
public enum ChatType {
	/**
	 * Only two kinds exist; any conversation that isn't a group is Chat.
	 */
	Chat, // 普通会话
	GroupChat, // 群组会话
}
