/*
 * Callback that ShakeDetector invokes when accelerometer movement crosses its shake threshold.
 */
package com.quasano.peonylespark.util;

public interface OnShakeListener {

	public void onShake();
	
}
