/*
 * Bridges the ad page's script to native code. Each JavascriptInterface method copies its JSON
 * argument into a Bundle of string values and posts that Bundle to the Handler under its own
 * message code. JSON that fails to parse is posted instead under code 1010 with error.Message and
 * error.Action, the same shape fetchItst uses when its stored payload can't be read. fetchItst
 * builds a Bundle of width, height, useCustomClose and isModal from that payload.
 */
package com.quasano.peonylespark.ycm.android.ads.mraid;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.quasano.peonylespark.ycm.android.ads.mraid2.AdLogger;
import com.quasano.peonylespark.ycm.android.ads.mraid2.ExpandProperties;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonBridge {

	private Handler handler;
	private Context context;
	private String itstPayload;
	private final Object payloadLock = new Object();
	private JsResultListener listener;
	private String pendingJson = null;
	private final Object pendingLock = new Object();
	private String lastPayload = null;
	private final Object lastLock = new Object();

	/**
	 * The handler must be non-null, since every command and every itst error is posted through it.
	 */
	public JsonBridge(final Handler mHandler, final Context mContext) {
		this.itstPayload = null;

		this.handler = mHandler;
		this.context = mContext;
	}

	/**
	 * Height and width must read as integers: a missing key yields "", and Integer.valueOf then
	 * throws NumberFormatException, which reaches fetchItst; a value of "0320" is stored back as
	 * "320".
	 */
	private Bundle parseBundle(String jsonStr) throws JSONException {
		Bundle b = new Bundle();
		JSONObject o = new JSONObject(jsonStr);
		ExpandProperties ep = ExpandProperties.height;
		String key = MraidCommands.toJsString(ep);
		int h = Integer.valueOf(this.optStringOrEmpty(o, key)).intValue();
		b.putString(key, "" + h);
		ep = ExpandProperties.width;
		key = MraidCommands.toJsString(ep);
		int w = Integer.valueOf(this.optStringOrEmpty(o, key)).intValue();
		b.putString(key, "" + w);
		ep = ExpandProperties.useCustomClose;
		key = MraidCommands.toJsString(ep);
		String p = this.optStringOrEmpty(o, key);
		b.putString(key, p);
		ep = ExpandProperties.isModal;
		key = MraidCommands.toJsString(ep);
		b.putString(key, this.optStringOrEmpty(o, key));
		return b;
	}

	// returns the value for the key, or an empty string if it is missing
	private static String optStringOrEmpty(final JSONObject o,
			final String key) {
		String ret = "";
		try {
			ret = o.getString(key);
		} catch (JSONException e) {
			// do nothing
		}
		return ret;
	}

	/**
	 * 获取展开时候的自定义参数
	 */
	public final Bundle fetchItst() {
		// Stays null when parsing fails, so callers get null rather than a partial Bundle.
		Bundle b = null;
		try {
			b = parseBundle(itstPayload);
		} catch (Exception e) {
			String s = "Exception getItst event javascript: " + e.getMessage();
			Message m = handler.obtainMessage(1010);
			Bundle b2 = new Bundle();
			b2.putString("error.Message", s);
			b2.putString("error.Action", "itst");
			m.setData(b2);
			handler.sendMessage(m);
			AdLogger.logError("itst error " + s);
		}
		return b;
	}

	public final void setListener(final JsResultListener cl) {
		listener = cl;
	}

	/*
	 * The commands the page's script calls on "adchinasdk", each with a JSON object whose values the
	 * message handler reads under the same names (e.g. "open.Url", "playback.Url", "expand.Url" and
	 * the width, height, orientation and calendar properties).
	 */

	@JavascriptInterface
	public final void expand(String json) {
		send(1004, "expand", json);
	}

	@JavascriptInterface
	public final void resize(String json) {
		send(1000, "resize", json);
	}

	@JavascriptInterface
	public final void setOrientationProperties(String json) {
		send(1011, "setOrientationProperties", json);
	}

	@JavascriptInterface
	public final void close(String json) {
		send(1001, "close", json);
	}

	@JavascriptInterface
	public final void hide(String json) {
		send(1002, "hide", json);
	}

	@JavascriptInterface
	public final void open(String json) {
		send(1006, "open", json);
	}

	@JavascriptInterface
	public final void playVideo(String json) {
		send(1007, "playVideo", json);
	}

	@JavascriptInterface
	public final void createCalendarEvent(String json) {
		send(1008, "createCalendarEvent", json);
	}

	/** Hands a command to the message handler; JSON that can't be read is reported as its error. */
	private void send(int what, String action, String json) {
		Bundle b = new Bundle();
		try {
			// A null or empty argument parses as an empty object, so the command is still posted,
			// with an empty Bundle.
			JSONObject o = new JSONObject(json == null || json.isEmpty() ? "{}" : json);
			for (java.util.Iterator<String> keys = o.keys(); keys.hasNext();) {
				String key = keys.next();
				// JSONObject.getString turns numbers and booleans into their text, so a width of
				// 320 arrives as "320".
				b.putString(key, o.getString(key));
			}
		} catch (JSONException e) {
			// A failure swaps the command code for 1010, so the handler sees an error instead of
			// the command.
			what = 1010;
			b.putString("error.Message", action + ": " + e.getMessage());
			b.putString("error.Action", action);
		}
		// The JavascriptInterface methods run on a WebView background thread; posting through the
		// Handler moves the handling to the handler's own thread.
		Message m = handler.obtainMessage(what);
		m.setData(b);
		handler.sendMessage(m);
	}

}
