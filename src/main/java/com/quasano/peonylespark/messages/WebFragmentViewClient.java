package com.quasano.peonylespark.messages;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web pages open inside the fragment; other kinds of links (mail, phone, market...) go to the app
 * that handles them. The page's title becomes the screen's title.
 */
class WebFragmentViewClient extends WebViewClient {
    final WebReadFragment fragment;

    WebFragmentViewClient(WebReadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            view.loadUrl(url);
            return true;
        }
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // Nothing on the device opens such links.
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (fragment.getActivity() instanceof WebReadActivity && view.getTitle() != null
                && fragment.getActivity().getIntent().getStringExtra("title") == null) {
            fragment.getSherlockActivity().getSupportActionBar().setTitle(view.getTitle());
        }
    }
}
