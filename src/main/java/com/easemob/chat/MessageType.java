package com.easemob.chat;

/**
 * 消息类型
 * 
 */
public enum MessageType {
	/**
	 * A new constant needs handling wherever message types are switched on.
	 */
	TXT, // 文字消息
	IMAGE, // 图像消息
	VIDEO, // 视频消息
	LOCATION, // 地理位置消息
	VOICE, // 音频消息
	FILE, // 文件消息
	CMD, // CMD消息
}
