/*
 * A single query that tells whether the implementer is ready.
 */
package com.quasano.peonylespark.mriad.view;

public interface ReadyCheck {
	boolean isReady();
}
