/*
 * Refreshes the map activity's address at most once per 100 ms.
 */
package com.quasano.peonylespark.menu;

import android.os.Handler;
import android.os.Message;

 class MapRefreshHandler extends Handler {
	

	
	final GoToMapActivity activity;
	
	MapRefreshHandler(GoToMapActivity act) {
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// At 50 ms after startTime the message is dropped; at 150 ms updateAddress runs and
		// startTime restarts.
		if(System.currentTimeMillis() - activity.startTime > 100){
			activity.startTime = System.currentTimeMillis();
			activity.updateAddress();
		}
	}
	
}
