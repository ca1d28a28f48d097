/*
 * Serializable single-method callback: onAction, with no arguments or result.
 */
package com.quasano.peonylespark.ycm.android.ads.listeners;

import java.io.Serializable;

public interface SerializableCallback extends Serializable {
	public void onAction();
}
