/*
 * Exposes methods to JavaScript running in a WebView. The log, event and error calls only write to
 * the verbose log through L, so they show nothing unless debug_Develop is on. sendCount runs a
 * JsStatsRequest for the given URL on a new thread.
 */
package com.quasano.peonylespark.util;

import android.content.Context;
import android.webkit.JavascriptInterface;

public class PeonylesparkJavascriptInterface {
	public Context context;

	public PeonylesparkJavascriptInterface(Context c) {
		this.context = c;
	}

	// 注册摇晃监听回调
	private void ShakeListenerMethod() {
		ShakeDetector shakeDetector = new ShakeDetector(context);
		shakeDetector.setListener(new CallbackAdapter(this, shakeDetector));
	}

	@JavascriptInterface
	public void log(String msg) {
		L.v("AdsMOGO SDK", "JS返回  log:  " + msg);
	}

	@JavascriptInterface
	public void sendCount(final String url) {
		new Thread(new JsStatsRequest(this, url)).start();
	}

	@JavascriptInterface
	public void notifyEventListener(String event) {
		L.v("AdsMOGO SDK", "JS返回事件监听   " + event);
	}

	@JavascriptInterface
	public void error(String message) {
		L.v("AdsMOGO SDK", "JS返回 error:  " + message);
	}

}
