/*
 * Adapter for one HTTP ad source. load resolves the host, activity, scheduler and config through
 * contextRef, rejects ad types other than 2, starts a timeout and schedules a FetchAdTask. That
 * task fills adContent and posts HTML back, loadHtml renders it in a WebView, and
 * FtadWebViewClient calls finishLoad(true, view) when the page finishes. finishLoad is
 * synchronized and clears pendingContainer, so only the first result after setPendingContainer
 * reaches the container, whether it is success, failure or timeout.
 */
package com.quasano.peonylespark.adp.ftad;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.quasano.peonylespark.adapter2.AdapterBase;
import com.quasano.peonylespark.controller.AdManager;
import com.quasano.peonylespark.controller.source.ConfigCenter;
import com.quasano.peonylespark.data.SortableItem;
import com.quasano.peonylespark.data.UserProfile;
import com.quasano.peonylespark.host.AdHost;
import com.quasano.peonylespark.util.L;
import com.quasano.peonylespark.util.PeonylesparkRequestDomain;
import com.quasano.peonylespark.util.PeonylesparkScreenCalc;
import com.quasano.peonylespark.util.TaskScheduler;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FtadAdapter extends AdapterBase {
	/**
	 * These package-private fields are read and written directly by FetchAdTask and
	 * FtadWebViewClient.
	 */
	AdHost adContext;
    Activity activity;
    private double density;
    String adType;
	String adClickType;
	String userAgent;
	private int adWidthPx;
	private int adHeightPx;
	private WebView webView;
	/**
	 * Static, and used only briefly in load to read the default user agent before being set back
	 * to null.
	 */
	private static WebView sharedWebView;
	UserProfile adContent;
	ConfigCenter config;

	/**
	 * Uses only the first array element. A missing key throws JSONException and the whole profile
	 * becomes null. The key-to-setter pairing is what the HTML builder and click handler rely on:
	 * for example, adviewtype goes to count, adclicktype to email and beacon to summary.
	 */
	static UserProfile parseAdContent(JSONArray adArray) {
		UserProfile profile = null;
		if (adArray == null | TextUtils.isEmpty(adArray.toString()) | adArray.length() <= 0) {
			return profile;
		}
		try {
				profile = new UserProfile();
				JSONObject adContent = adArray.getJSONObject(0);
				profile.setRegion(adContent.getString("adviewparam1"));
				profile.setPhone(adContent.getString("adviewparam2"));
				profile.setCity(adContent.getString("adviewurl1"));
				profile.setCountry(adContent.getString("adviewurl2"));
				profile.setEmail(adContent.getString("adclicktype"));
				profile.setNote(adContent.getString("adclickslogan"));
				profile.setAddress(adContent.getString("adclickurl1"));
				profile.setZip(adContent.getString("adclickurl2"));
				profile.setCode(adContent.getString("adclickurl3"));
				profile.setCount(adContent.getInt("adviewtype"));
				profile.setSubtitle(adContent.getString("adtitle"));
				profile.setSummary(adContent.getString("beacon"));
				profile.setTitle(adContent.getString("addesc"));
			
		} catch (JSONException e) {
			L.w("AdsMOGO SDK", "FXrXaXcXtXaXl analysis ftad Fail :" + e);
			profile = null;
		}
		return profile;
	}

	/**
	 * The timer is always cancelled, but the container is left alone when the activity is gone or
	 * finishing. On success the view is shown with adWidthPx and adHeightPx, which load computes
	 * from 320 and 50 at the screen density.
	 */
	final synchronized void finishLoad(boolean isHTML5, ViewGroup pendingView) {

		cancelTimer();
		if (activity != null && !activity.isFinishing() && pendingContainer != null) {
			if (!isHTML5) {
				pendingContainer.onAdFailed(pendingView);
			} else {
				pendingContainer.showAdWithSize(pendingView, 50, adWidthPx, adHeightPx);
			}
			pendingContainer = null;
		}
	}

	/**
	 * Sends a GET, ignores the response and blocks the calling thread; the connection manager is
	 * shut down in finally, so each call releases its connections.
	 */
	public static void loadUrl(String url) {
		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
		HttpConnectionParams.setSoTimeout(httpParams, timeout);
		HttpClient httpClient = new DefaultHttpClient(httpParams);
		HttpGet request = new HttpGet(PeonylesparkRequestDomain.resolve(url));
		try {
			httpClient.execute(request);
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "FXrXaXcXtXaXl load URL err:" + e);
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * Must run on a thread that may create views, which is why FetchAdTask posts it through the
	 * host Handler. This method only builds the WebView; the page load then triggers
	 * FtadWebViewClient.onPageFinished, which passes the view to finishLoad.
	 */
	public final void loadHtml(String htmlString) {
		if (TextUtils.isEmpty(htmlString) || activity == null)
			return;
		webView = new WebView(activity);
		webView.setBackgroundColor(Color.alpha(0));
		webView.setWebViewClient(new FtadWebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadDataWithBaseURL(null, htmlString, "text/html", "UTF-8", null);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.setScrollBarStyle(0x02000000); // View.SCROLLBARS_OUTSIDE_OVERLAY
	}

	@Override
	public void load() {
		// Each null check below returns silently, with no timer started and no result delivered to
		// the container.
		adContext = (AdHost)this.contextRef.get();
		if (adContext == null)
			return;
		WeakReference activityRef = adContext.getActivityReference();
		if (activityRef == null)
			return;
		activity = (Activity) activityRef.get();
		if (activity == null)
			return;
		TaskScheduler scheduler = adContext.getScheduler();
		if (scheduler == null)
			return;
		config = adContext.getPeonylesparkConfigCenter();
		if (config == null)
			return;
		density = PeonylesparkScreenCalc.getDensity(activity);
		// A temporary WebView supplies the default user agent string for the request.
		sharedWebView = new WebView(activity);
		userAgent = (activity == null ? "" : sharedWebView.getSettings().getUserAgentString());
		sharedWebView = null;
		// only ad type 2 is supported
		if (config.getAdType() != 2) {
			L.e("AdsMOGO SDK", "nonsupport type");
			finishLoad(false, null);
			return;
		}

		// The timer is 15 000 + 8000 = 23 000 ms. It starts only after the type check, so
		// unsupported types fail at once without a timer.
		startTimer(timeout + 8000);
		// These comma lists are sent to the server as adtype and adclicktype.
		adType = "1,2,3";
		adClickType = "1,2,3,4";
		adHeightPx = PeonylesparkScreenCalc.convertToScreenPixels(50, density);
		adWidthPx = PeonylesparkScreenCalc.convertToScreenPixels(320, density);
		// A true result from schedule is treated as failure and reported immediately.
		if (scheduler.schedule(new FetchAdTask(this, getAdItem()),
				0L, TimeUnit.SECONDS))
			finishLoad(false, null);
	}

	@Override
	public SortableItem fetchAdItem() {
		return null;
	}

	@Override
	public void clearContainer() {
		pendingContainer = null;
	}

	@Override
	public void onStart() {
		notifyController();
	}

	@Override
	public void onTimeout() {
		L.e("AdsMOGO SDK", "FXrXaXcXtXaXl API time out");
		// Passes the current WebView, which is still null if no HTML has been loaded yet.
		finishLoad(false, webView);
	}

	@Override
	public void unregister() {
		// Replaces the base behavior: it clears and drops the WebView instead of changing the
		// static adapters list.
		if (webView != null) {
			webView.clearCache(true);
			webView.clearView();
			webView = null;
		}
	}

	/**
	 * Reports a click only for ad type 2 and only while the manager is still reachable; managerRef
	 * is dereferenced directly, so setContainer must have stored one.
	 */
	public final void notifyController() {
		if (config == null || config.getAdType() != 2)
			return;
		AdManager container = (AdManager) managerRef.get();
		if (container != null)
			container.reportAdClick(getAdItem());
	}
}
