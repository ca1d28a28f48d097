/*
 * One-method callback interface; implementers supply onDismiss, which takes and returns nothing.
 */
package com.quasano.peonylespark.ycm.android.ads.listeners;

public interface DismissListener {
	public void onDismiss();
}
