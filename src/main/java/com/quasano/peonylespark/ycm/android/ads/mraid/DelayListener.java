/*
 * Callback interface that passes a single int delay to onDelay.
 */
package com.quasano.peonylespark.ycm.android.ads.mraid;

public interface DelayListener {
	public void onDelay(int delay);
}
