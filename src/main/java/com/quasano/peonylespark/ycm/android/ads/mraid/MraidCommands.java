/*
 * Keeps the native side's MRAID view state, placement type and feature support, and pushes them,
 * along with sizes, positions and events, into the page by injecting mraid.* calls through
 * AdWebView.injectJavascript. Pixel sizes and positions are first divided by the web view's scale
 * with AdUtils.divideRound. runPendingAction is the start-up sequence that moves the state out of
 * loading. changeState both injects and records a state, while fireStateChange only injects the
 * event. The state, placement and support fields are read and written under the instance's lock.
 */
package com.quasano.peonylespark.ycm.android.ads.mraid;

import android.content.Context;

import com.quasano.peonylespark.ycm.android.ads.mraid2.AdUtils;
import com.quasano.peonylespark.ycm.android.ads.mraid2.CalendarField;
import com.quasano.peonylespark.ycm.android.ads.mraid2.CustomClosePosition;
import com.quasano.peonylespark.ycm.android.ads.mraid2.ExpandProperties;
import com.quasano.peonylespark.ycm.android.ads.mraid2.MraidEvent;
import com.quasano.peonylespark.ycm.android.ads.mraid2.Orientation;
import com.quasano.peonylespark.ycm.android.ads.mraid2.OrientationProperties;
import com.quasano.peonylespark.ycm.android.ads.mraid2.PlacementType;
import com.quasano.peonylespark.ycm.android.ads.mraid2.ResizeProperties;
import com.quasano.peonylespark.ycm.android.ads.mraid2.SupportedFeature;
import com.quasano.peonylespark.ycm.android.ads.mraid2.ViewState;
import com.quasano.peonylespark.ycm.android.ads.views.AdWebView;
import com.quasano.peonylespark.ycm.android.ads.views.MraidSupport;

import java.util.Locale;

/**
 * Pushes MRAID state and events into the ad's JavaScript.
 * 
 */
public final class MraidCommands {

	private PlacementType placement;
	private ViewState state;
	private MraidSupport support;

	private final AdWebView webView;
	private final Context context;

	/**
	 * Starting in loading is what lets runPendingAction run its start-up sequence.
	 */
	public MraidCommands(final Context context, final AdWebView webView) {

		this.webView = webView;
		this.context = context;

		this.state = ViewState.loading;
		placement = PlacementType.inline;
	}

	/**
	 * Map JS string to Mraid object
	 * 
	 * @param s
	 *            JS string
	 * @return Mraid translation
	 */
	public static Orientation parseFeature(final String s) {
		if (s != null) {
			for (Orientation pop : Orientation.values()) {
				if (toJsString(pop).equalsIgnoreCase(s)) {
					return pop;
				}
			}
		}

		return Orientation.none; // default if not matched
	}

	public static String toJsString(final CalendarField p) {
		return p.toString();
	}

	public static String toJsString(final MraidEvent p) {
		return p.toString();
	}

	public static String toJsString(final ExpandProperties p) {
		return p.toString();
	}

	/**
	 * Return the Mraid property as a JavaScript string
	 * 
	 * @param p
	 *            property
	 * @return JS string
	 */
	public static String toJsString(final SupportedFeature p) {
		return p.toString();
	}

	/**
	 * JS mapping
	 * 
	 * @param p
	 *            the property
	 * @return JS translation
	 */
	public static String toJsString(final Orientation p) {
		return p.toString();
	}

	/**
	 * JS mapping
	 * 
	 * @param p
	 *            the property
	 * @return JS translation
	 */
	public static String toJsString(final OrientationProperties p) {
		return p.toString();
	}

	/**
	 * JS mapping
	 * 
	 * @param p
	 *            the property
	 * @return JS translation
	 */
	public static String toJsString(final ResizeProperties p) {
		return p.toString();
	}

	/**
	 * Translate enum to css, replace underscore with dash.
	 * 
	 * @param position
	 *            the position
	 * @return Javascript string
	 */
	public static String positionToCss(final CustomClosePosition position) {
		// For example, top_right becomes "top-right".
		return position.toString().replace("_", "-");
	}

	/**
	 * Translation
	 * 
	 * @param propVal
	 *            JS string
	 * @return Mraid position
	 */
	public static CustomClosePosition parsePosition(final String propVal) {
		// Exact, case-sensitive match against the dashed form, unlike parseFeature: "top-right"
		// gives top_right, and "TOP-RIGHT", null or any unknown value also falls back to
		// top_right.
		if (propVal != null) {
			for (CustomClosePosition pos : CustomClosePosition.values()) {
				if (positionToCss(pos).equals(propVal)) {
					return pos;
				}
			}
		}

		return CustomClosePosition.top_right;
	}

	/**
	 * Translate enum to js string
	 * 
	 * @param p
	 *            the type
	 * @return the js string
	 */
	public static String placementToJs(final PlacementType p) {
		return p.toString();
	}

	/**
	 * Translate
	 * 
	 * @param p
	 *            the enum
	 * @return javascript translation (lower case)
	 */
	public static String stateToJs(final ViewState p) {
		// Lowercases with the default locale, so DEFAULT goes to the page as "default".
		return p.toString().toLowerCase(Locale.getDefault());
	}

	/**
	 * Only changeState calls this, after the page has been told.
	 */
	private void setState(final ViewState newState) {
		synchronized (this) {
			this.state = newState;
		}
	}

	/**
	 * Builds a new MraidSupport on every call, replacing what getSupport returns, and injects one
	 * setSupports call per feature with the boolean unquoted.
	 */
	public final synchronized void injectSupports() {
		support = new MraidSupport(context);
		for (SupportedFeature pop : SupportedFeature.values()) {
			String t = toJsString(pop);
			boolean b = support.isSupported(pop);
			webView.injectJavascript("mraid.setSupports(\"" + t + "\", " + b + ");");
		}
	}

	public final void fireSizeChange(final int width, final int height) {

		// Converts device pixels to page units: 720 px at scale 2 becomes 360.
		int w = AdUtils.divideRound(width, webView.getScale());
		int h = AdUtils.divideRound(height, webView.getScale());

		webView.injectJavascript("mraid.fireSizeChangeEvent(" + w + ", " + h + ");");
	}

	public final synchronized void setDefaultPosition(final int x, final int y, 
			final int width, final int height) {

		int lx = AdUtils.divideRound(x, webView.getScale());
		int ty = AdUtils.divideRound(y, webView.getScale());
		int w = AdUtils.divideRound(width, webView.getScale());
		int h = AdUtils.divideRound(height, webView.getScale());

		// The values are passed as quoted strings, unlike fireSizeChange, which passes bare
		// numbers.
		webView.injectJavascript("mraid.setDefaultPosition('" + lx + "','" + ty + "','" + w + "','"
				+ h + "');");
	}

	public final synchronized void setDefaultExpandProperties(
			final int width, final int height, final String clz) {
		int w = AdUtils.divideRound(width, webView.getScale());
		int h = AdUtils.divideRound(height, webView.getScale());

		// clz is passed through as given, as the third quoted argument.
		webView.injectJavascript("mraid.setDefaultExpandProperties('" + w + "','" + h + "','"
				+ clz + "');");
	}

	public final void setPlacementType(final PlacementType type) {
		// The field and the injected call change under one lock, so concurrent callers can't leave
		// the recorded and pushed placement different.
		synchronized (this) {
			this.placement = type;
			String t = placementToJs(this.placement);
			webView.injectJavascript("mraid.setPlacementType(\"" + t + "\");");
		}
	}

	public final void changeState(final ViewState state) {
		// The page is told before the field changes, so getState can briefly lag behind the page.
		String tr = stateToJs(state);
		webView.injectJavascript("mraid.setState(\"" + tr + "\");");
		setState(state);
	}

	public final void firePictureAdded(final Boolean result) {
		String eventName = toJsString(MraidEvent.pictureAdded);
		// The result goes to the page as a quoted "true" or "false" string.
		webView.injectJavascript("mraid.firePictureAdded(\"" + result.toString() + "\");");
	}

	public final void fireErrorEvent( final String action, final String message) {
		webView.injectJavascript("mraid.fireErrorEvent(\"" + action + "\",\"" + message + "\");");
	}

	public final void fireViewableChange(final boolean isViewable) {
		// Passes a bare boolean, unlike setViewable, which quotes it.
		webView.injectJavascript("mraid.fireViewableChangeEvent(" + isViewable + ");");
	}

	/**
	 * Null until injectSupports has run.
	 */
	public final synchronized MraidSupport getSupport() {
		return support;
	}

	public final void fireCalendarAdded(final Boolean result) {
		String eventName = toJsString(MraidEvent.calendarAddedEvent);
		webView.injectJavascript("mraid.fireCalendarAddedEvent(\"" + result.toString() + "\");");
	}

	public final synchronized void setMaxSize(final int width, final int height) {
		int w = AdUtils.divideRound(width, webView.getScale());
		int h = AdUtils.divideRound(height, webView.getScale());

		webView.injectJavascript("mraid.setMaxSize('" + w + "','" + h + "');");
	}

	public final synchronized void setCurrentPosition(final int x, final int y,
			final int w, final int h) {
		int lx = AdUtils.divideRound(x, webView.getScale());
		int ty = AdUtils.divideRound(y, webView.getScale());
		int bw = AdUtils.divideRound(w, webView.getScale());
		int bh = AdUtils.divideRound(h, webView.getScale());

		webView.injectJavascript("mraid.setCurrentPosition('" + lx + "','" + ty + "','" + bw
				+ "','" + bh + "');");
	}

	/**
	 * Fires only the event and leaves the recorded state unchanged; pair it with changeState when
	 * the state really changes.
	 */
	public final void fireStateChange(final ViewState state) {
		String tr = stateToJs(state);
		webView.injectJavascript("mraid.fireStateChangeEvent(\"" + tr + "\");");
	}

	public final void setViewable(final Boolean result) {
		String t = result.toString();
		webView.injectJavascript("mraid.setViewable(\"" + t + "\");");
	}

	public final synchronized void setScreenSize(final int width, final int height) {
		int w = AdUtils.divideRound(width, webView.getScale());
		int h = AdUtils.divideRound(height, webView.getScale());

		webView.injectJavascript("mraid.setScreenSize('" + w + "','" + h + "');");
	}

	public final ViewState getState() {
		synchronized (this) {
			return state;
		}
	}

	public final void fireReady() {
		webView.injectJavascript("mraid.fireReadyEvent(\"\");");
	}

	/**
	 * The start-up that waits for the page to load (ViewClient posts it): placement, supported
	 * features, screen and ad geometry, then the default state and the ready event. Runs once per
	 * load, while the state is still loading.
	 */
	public final void runPendingAction() {
		if (getState() != ViewState.loading) {
			return;
		}
		android.util.DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int[] loc = new int[2];
		// Screen position in pixels, used for both the default and the current position, so the
		// two start equal.
		webView.getLocationOnScreen(loc);
		setPlacementType(webView.getPlacementType());
		injectSupports();
		setScreenSize(dm.widthPixels, dm.heightPixels);
		// The whole screen is reported as the maximum size as well.
		setMaxSize(dm.widthPixels, dm.heightPixels);
		setDefaultPosition(loc[0], loc[1], webView.getWidth(), webView.getHeight());
		setCurrentPosition(loc[0], loc[1], webView.getWidth(), webView.getHeight());
		// The state moves to default before ready fires, so ready handlers already see it, and
		// later calls return early.
		changeState(ViewState.DEFAULT);
		fireReady();
	}

	public final PlacementType getPlacementType() {
		synchronized (this) {
			return placement;
		}
	}

	public final synchronized void setDefaultViewport() {
		webView.injectJavascript("mraid.setDefaultVP();");
	}

	/**
	 * Asks the page's mraid object to close; the native state is not changed here.
	 */
	public final void close() {
		webView.injectJavascript("mraid.close();");
	}
}
