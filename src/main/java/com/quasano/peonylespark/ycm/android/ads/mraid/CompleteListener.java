/*
 * One-method callback interface: onComplete, which takes no arguments.
 */
package com.quasano.peonylespark.ycm.android.ads.mraid;

public interface CompleteListener {
	public void onComplete();
}
