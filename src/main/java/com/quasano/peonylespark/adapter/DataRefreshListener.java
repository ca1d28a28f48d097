/*
 * Callback contract for asking an implementer to reload the data it shows.
 */
package com.quasano.peonylespark.adapter;

public interface DataRefreshListener {
	public abstract void refresh();
}
