package com.quasano.peonylespark.event;

/**
 * Holds one public int that callers may overwrite after construction.
 */
public class DoubleClickEvent {
	public int value;

	public DoubleClickEvent(int value) {
		this.value = value;
	}
}
