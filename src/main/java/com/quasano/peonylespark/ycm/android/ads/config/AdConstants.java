/*
 * Static configuration values read across the ad code; the two paths are built once, at class
 * load, under the directory AdUtils.getExternalStoragePath returns.
 */
package com.quasano.peonylespark.ycm.android.ads.config;

import com.quasano.peonylespark.ycm.android.ads.mraid2.AdUtils;

public final class AdConstants {
	
	public static final String debugCfgPath = AdUtils.getExternalStoragePath() + "/debug.cfg";
	
	public static boolean logEnabled = false;
	
	public static int maxRetries = 15;
	
	public static double threshold = 0;
	
	public static double ratio = 0;
	
	public static boolean useProxy = false;
	
	public static final String mraidCachePath = AdUtils.getExternalStoragePath() + "/admogo/mraid";
	
	public static String sdkVersion = "1.0";
 
}
