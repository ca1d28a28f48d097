/*
 * Wraps the activity's returnToStart call so it can be scheduled as a Runnable.
 */
package com.quasano.peonylespark.menu;

 class ActivityTaskRunnable implements Runnable {
	
	final ResponsiveUIActivity activity;


	ActivityTaskRunnable(ResponsiveUIActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.returnToStart();
	}
}
