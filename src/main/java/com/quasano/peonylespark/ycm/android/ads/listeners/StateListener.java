/*
 * Serializable callback interface that pairs onOpen with onClose, neither taking arguments.
 */
package com.quasano.peonylespark.ycm.android.ads.listeners;

import java.io.Serializable;

public interface StateListener extends Serializable {
	
	public void onOpen();
	public void onClose();
	
}
