/*
 * Wraps a two-thread scheduled executor, so callers can submit immediate or delayed tasks and
 * later shut it down. A true result from execute or schedule covers a null executor, one already
 * shut down, or one that throws on submit, and each of these cases is logged.
 */
package com.quasano.peonylespark.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 定义了一个Scheduler用于处理各种线程任务
 * 
 * 
 */
public final class TaskScheduler {

	private ScheduledExecutorService scheduler = null;

	public TaskScheduler() {
		scheduler = Executors.newScheduledThreadPool(2);
	}

	public final void shutdown() {
		try {
			if (scheduler != null) {
				// Lets queued and running tasks finish but refuses new ones; shutdownNow instead
				// interrupts running tasks and drops queued ones.
				scheduler.shutdown();
			}
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "PeonylesparkScheduledExecutorService err:" + e);
		}
	}

	public final void shutdownNow() {
		try {
			if (scheduler != null) {
				scheduler.shutdownNow();
			}
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "PeonylesparkScheduledExecutorService err:" + e);
		}
	}

	// Returns true if the task could not be handed to the scheduler
	public final boolean execute(Runnable runnable) {
		try {
			// After either shutdown this check fails, so the call is logged and reported as true.
			if (scheduler != null && !scheduler.isShutdown()) {
				scheduler.execute(runnable);
				return false;
			}
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "PeonylesparkScheduledExecutorService err:" + e);
		}
		L.e("AdsMOGO SDK", "" + "scheduler is null or isShutdown");
		return true;
	}

	/**
	 * 将请求加入线程调度中
	 * 
	 * @return true if the task could not be handed to the scheduler
	 */
	public final boolean schedule(Runnable runnable, long delay, TimeUnit unit) {
		try {
			if (scheduler != null && !scheduler.isShutdown()) {
				scheduler.schedule(
						runnable, delay, unit);
				return false;
			}
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "PeonylesparkScheduledExecutorService err:" + e);
		}
		L.e("AdsMOGO SDK", "" + "scheduler is null or isShutdown");
		return true;
	}

}
