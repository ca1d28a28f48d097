package com.quasano.peonylespark.av;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quasano.peonylespark.util.L;

/**
 * The landing page's client: web links stay in the page, other schemes go to the app that handles
 * them; the bar shows stop while loading and back/forward/reload after.
 */
final class LinkWebViewClient extends WebViewClient {
    private final PeonylesparkWebView activity;

    LinkWebViewClient(PeonylesparkWebView activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.showPauseButton();
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.updateLinkNavButtons();
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return openOutside(activity, url);
    }

    /** Web links stay in the page (false); any other scheme is opened by the app that handles it (true). */
    static boolean openOutside(PeonylesparkWebView activity, String url) {
        if (url == null || url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            L.w("AdsMOGO SDK", "no app opens " + url + ": " + e);
        }
        return true;
    }
}
