package com.quasano.peonylespark.ycm.android.ads.views;

import android.os.Bundle;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web view client of an AdWebView. When the creative has loaded it marks the view loaded, tells
 * the web-loaded listener and, for MRAID ads, posts the MRAID start-up (MraidInterfaceTask).
 * Links the user follows afterwards count as clicks and are opened through the MRAID open command.
 */
final class ViewClient extends WebViewClient {
    final AdWebView adWebView;

    ViewClient(AdWebView adWebView) {
        this.adWebView = adWebView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        adWebView.setLoaded(true);
        if (adWebView.webLoadedListener != null) {
            adWebView.webLoadedListener.onDismiss();
        }
        if (adWebView.supportsMraid) {
            adWebView.post(new MraidInterfaceTask(this));
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!adWebView.loaded) {
            return false;
        }
        adWebView.notifyClick();
        Bundle data = new Bundle();
        data.putString("open.Url", url);
        Message msg = adWebView.getMessageHandler().obtainMessage(1006);
        msg.setData(data);
        msg.sendToTarget();
        return true;
    }
}
