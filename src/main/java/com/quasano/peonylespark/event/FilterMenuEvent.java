package com.quasano.peonylespark.event;

/**
 * Mutable public flag; isEnabled returns the same field that callers may assign directly.
 */
public class FilterMenuEvent {

	public boolean enabled;

	public FilterMenuEvent(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
