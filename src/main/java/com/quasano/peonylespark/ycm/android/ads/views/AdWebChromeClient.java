/*
 * Replaces the web view's geolocation prompt and JavaScript alerts with native, non-cancelable
 * dialogs built on the ad web view's context. Each dialog's buttons pass the user's answer back to
 * the page's pending callback or result, so the page resumes only after a button is pressed.
 */
package com.quasano.peonylespark.ycm.android.ads.views;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class AdWebChromeClient extends WebChromeClient {
	private AdWebView webView;

	AdWebChromeClient(AdWebView webView) {
		this.webView = webView;
	}

	@Override
	public final void onGeolocationPermissionsShowPrompt(final String origin,
			final GeolocationPermissions.Callback callback) {
		super.onGeolocationPermissionsShowPrompt(origin, callback);
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Permission is granted only for the positive button. The false third argument
				// keeps the answer from being retained, so the page will ask again next time.
				callback.invoke(origin, which == DialogInterface.BUTTON_POSITIVE, false);
			}
		};
		AlertDialog.Builder builder = new AlertDialog.Builder(this.webView.context)
				.setTitle(origin)
				.setMessage("是否允许获取您的位置信息？")
				.setPositiveButton("允许", listener)
				.setNegativeButton("拒绝", listener);
		builder.setCancelable(false);
		builder.create();
		builder.show();
	}

	@Override
	public final boolean onJsAlert(WebView view, String url,
			String message, final JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.webView.context)
				.setTitle(message)
				.setPositiveButton("确定", new JsAlertClickListener(this, result));
		builder.setCancelable(false);
		builder.create();
		builder.show();
		return true;
	}

}
