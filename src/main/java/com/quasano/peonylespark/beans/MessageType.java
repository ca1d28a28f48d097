/*
 * Chat message kinds, each mapped to a fixed code 0 to 5 returned by getValue.
 */
package com.quasano.peonylespark.beans;

public enum MessageType {
	empty(0),
	msg(1),
	img(2),
	voice(3),
	loc(4),
    video(5);
	
	private int value = 0;
	private MessageType(int value) {
		this.value = value;
	}
	public int getValue() {
		return value;
	}
}
