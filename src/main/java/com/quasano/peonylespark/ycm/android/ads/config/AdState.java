/*
 * Process-wide static flags, a user agent string and a hashtable shared by the ad code; only
 * visible, running and userAgent are read through getters, and they start as true, false and
 * empty.
 */
package com.quasano.peonylespark.ycm.android.ads.config;

import java.util.Hashtable;

public class AdState {
	
	public static boolean verbose = false;
	
	private static boolean visible = true;
	private static boolean active = true;
	
	public static boolean enabled = true;
	
	private static String userAgent = "";

	public static boolean debug = false;
	
	private static boolean running = false;
	
	public static boolean strict = false;
	
	private static Hashtable cache = new Hashtable();

	public static boolean isVisible() {
		return visible;
	}
	
	public static boolean isRunning() {
		return running;
	}
	
	public static String getUserAgent() {
		return userAgent;
	}
	
	/**
	 * Returns 0 on every call, whatever the other fields hold.
	 */
	public static int getRetryCount() {
		return 0;
	}
	
}
