/*
 * Waits in the background until a network is reachable, then fires a callback. judgeNetwork wraps
 * the listener in a NetworkJudgeRunnable, records it in a static list and schedules it at once;
 * the runnable then polls isNetworkAvailable. clearPending only empties that list and does not
 * cancel tasks already scheduled.
 */
package com.quasano.peonylespark.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class NetworkJudge {

	/**
	 * Single thread shared by all instances, so a task that is still polling delays every later
	 * one.
	 */
	private static ScheduledExecutorService scheduler = Executors
			.newScheduledThreadPool(1);
	private static final ArrayList pendingJudges = new ArrayList();
	
	/**
	 * 清除所有待处理的网络判断
	 */
	public static void clearPending() {
		if(pendingJudges != null) {
			for(Object object : pendingJudges) {
			}
		}
		pendingJudges.clear();
	}
	
	/**
	 * 判断网络,存在可用网络返回true
	 * 
	 * @param context
	 * @return true or false
	 */
	public static boolean isNetworkAvailable(Context context) {
		if (context != null) {
			NetworkInfo ldt = ((ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			// No context or no active network counts as unavailable.
			if (ldt != null) {
				return ldt.isAvailable();
			}
		}
		return false;

	}

	/**
	 * 开始判断网络是否可用,当网络可用的时候触发onNetworkAvailable回调
	 * 
	 * @param callback
	 * @param context
	 */
	public final void judgeNetwork(OnNetworkAvailableListener callback,
			Context context) {
		L.v("AdsMOGO SDK","start NetworkJudge");
		NetworkJudgeRunnable runnable = new NetworkJudgeRunnable(this,
				callback, context);
		pendingJudges.add(runnable);
		scheduler.schedule(runnable, 0, TimeUnit.SECONDS);
	}
}
