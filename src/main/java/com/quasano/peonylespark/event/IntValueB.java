package com.quasano.peonylespark.event;

/**
 * Holds one public int that callers may overwrite after construction.
 */
public class IntValueB {
	public int value;

	public IntValueB(int value) {
		this.value = value;
	}
}
