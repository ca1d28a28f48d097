package com.quasano.peonylespark.messages;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

/**
 * Shows a page's full-screen view (a playing video) in the fragment's full-screen container in
 * place of the page, and puts the page back when it ends.
 */
class WebFragmentChromeClient extends WebChromeClient {
    final WebReadFragment fragment;

    WebFragmentChromeClient(WebReadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (fragment.customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        fragment.customView = view;
        fragment.customViewCallback = callback;
        fragment.fullscreenContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        fragment.fullscreenContainer.setVisibility(View.VISIBLE);
        fragment.webView.setVisibility(View.GONE);
    }

    @Override
    public void onHideCustomView() {
        if (fragment.customView == null) {
            return;
        }
        fragment.fullscreenContainer.removeView(fragment.customView);
        fragment.fullscreenContainer.setVisibility(View.GONE);
        fragment.webView.setVisibility(View.VISIBLE);
        fragment.customView = null;
        if (fragment.customViewCallback != null) {
            fragment.customViewCallback.onCustomViewHidden();
            fragment.customViewCallback = null;
        }
    }
}
