/*
 * Process-wide singleton that holds a cached thread pool; shutdown delegates to
 * ResourceCleaner.clean instead of touching the executor itself.
 */
package com.easemob.chat;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池管理器
 * 
 * 
 */
class ThreadPoolHolder {
	private final static String TAG = ThreadPoolHolder.class.getSimpleName();

	private final static ThreadPoolHolder INSTANCE = new ThreadPoolHolder();

	ExecutorService executor = Executors.newCachedThreadPool();

	public static ThreadPoolHolder getInstance() {
		return INSTANCE;
	}

	void shutdown() {
		ResourceCleaner.clean();
	}
}
