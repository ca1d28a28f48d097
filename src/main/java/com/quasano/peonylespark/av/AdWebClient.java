package com.quasano.peonylespark.av;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The rich ad page's client: like the landing page's, with the ad page's buttons.
 */
final class AdWebClient extends WebViewClient {
    private final PeonylesparkWebView activity;

    AdWebClient(PeonylesparkWebView activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.showPauseButton();
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.updateAdNavButtons();
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return LinkWebViewClient.openOutside(activity, url);
    }
}
