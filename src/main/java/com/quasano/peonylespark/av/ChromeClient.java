package com.quasano.peonylespark.av;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the landing page's loading progress in the bottom bar while it loads.
 */
final class ChromeClient extends WebChromeClient {
    private final PeonylesparkWebView activity;

    ChromeClient(PeonylesparkWebView activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (activity.bottomBar != null) {
            activity.bottomBar.setProgress(newProgress);
            activity.bottomBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        }
        super.onProgressChanged(view, newProgress);
    }
}
