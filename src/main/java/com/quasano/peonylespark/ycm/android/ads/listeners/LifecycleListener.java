/*
 * Serializable callback interface that pairs onStart with onStop, neither taking arguments.
 */
package com.quasano.peonylespark.ycm.android.ads.listeners;

import java.io.Serializable;

public interface LifecycleListener extends Serializable {
	public void onStart();
	public void onStop();
}
