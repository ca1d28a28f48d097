/*
 * Runnable that rechecks connectivity once a minute and calls the listener once, on the first
 * successful check, then ends.
 */
package com.quasano.peonylespark.util;

import android.content.Context;

final class NetworkJudgeRunnable implements Runnable {  
	
	private NetworkJudge judge;
	private Context context;
	private OnNetworkAvailableListener callback;
	
	public NetworkJudgeRunnable(NetworkJudge judge,OnNetworkAvailableListener callback,Context context) {
		this.judge = judge;
		this.callback = callback;
		this.context = context;
	}
	
	@Override
	public final void run() {
		boolean networkResult = false;
		try{
			// Check once a minute until a network is available
			do {
				networkResult = this.judge.isNetworkAvailable(context);
				L.v("AdsMOGO SDK","networkResult is "+networkResult);
				if(networkResult) {
					this.callback.onNetworkAvailable();
				}
				else {
					// 60*1000 ms is one minute between checks; an interrupt lands in the catch and
					// ends polling without a callback.
					Thread.sleep(60*1000);
				}
			} while(!networkResult);
		}
		catch(Exception e) {
			L.e("AdsMOGO SDK","JudgeNetworkRunnable error",e);
		}
	}

}
