package com.easemob.chat;

/**
 * 消息发送状态
 * 
 */
public enum MessageStatus {
	/**
	 * Declared order isn't lifecycle order, so don't compare statuses by ordinal.
	 */
	SUCCESS, // 消息发送成功
	FAIL, // 消息发送失败
	INPROGRESS, // 消息发送中
	CREATE, // 消息已经创建
}
