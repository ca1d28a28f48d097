/*
 * Base for ad controllers: it holds one ad's handler, callback, listener, ad data and URLs, plus
 * lifecycle flags that subclasses set and test, and stop() releases those references.
 */
package com.quasano.peonylespark.ycm.android.ads.controller;

import com.quasano.peonylespark.av.PeonylesparkWebView;
import com.quasano.peonylespark.ycm.android.ads.core.AdCallback;
import com.quasano.peonylespark.ycm.android.ads.model.AdData;
import com.quasano.peonylespark.ycm.android.ads.core.AdListener;
import com.quasano.peonylespark.ycm.android.ads.core.ViewHandler;
import com.quasano.peonylespark.ycm.android.ads.mraid2.AdLogger;

import java.util.HashMap;

/**
 * 控制器基础类
 * 
 */
public class BaseAdController {
	public static PeonylesparkWebView webView;
	/**
	 * Static, so every controller instance shares this one map.
	 */
	protected static HashMap pending = new HashMap();
	public static boolean globalPaused = false;

	protected ViewHandler viewHandler;
	protected AdCallback callback;
	protected AdListener listener;

	protected AdData adData;

	protected String url, baseUrl;
	protected boolean loaded, running, failed, closed, destroyed, hidden;

	/**
	 * Clears references only; the loaded, failed, closed, destroyed and hidden flags keep their
	 * values.
	 */
	private void reset() {
		viewHandler = null;
		listener = null;
		callback = null;
		url = baseUrl = null;
		adData = null;
	}

	public void stop() {
		// Stops only a controller that is running and not destroyed; a second call, or a call
		// after destroy, just logs.
		if (running && !destroyed) {
			AdLogger.logDebug("baseController stop");
			reset();
			running = false;
		} else {
			AdLogger.logDebug("Adview cannot stop,it is already stop");
		}
	}

}
