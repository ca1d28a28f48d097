package com.easemob.chat;

/**
 * 消息传播方向
 * 
 */
public enum MessageDirection {
	/**
	 * Every message is exactly one of these, seen from the local user.
	 */
	SEND, // 消息为本方发出的消息
	RECEIVE, // 消息为接收到的消息
}
