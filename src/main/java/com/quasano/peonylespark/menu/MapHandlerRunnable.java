/*
 * Sends empty message 0 to the map activity's handler, which runs the throttled address refresh.
 */
package com.quasano.peonylespark.menu;

 class MapHandlerRunnable implements Runnable {

	final GoToMapActivity activity;
	
	MapHandlerRunnable(GoToMapActivity activity){
		this.activity = activity;
	}
	 @Override
     public void run() {
		 activity.handler.sendEmptyMessage(0);
     }
}
