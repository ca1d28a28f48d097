/*
 * Handles the rendered ad page. When the page finishes, it reports success to the adapter and
 * requests the beacon URL. Link navigations are intercepted and dispatched by the ad's click type.
 * Types 1 to 4 open an in-app web view, a download dialog, an external viewer or the dialer, while
 * 0 and unknown values do nothing.
 */
package com.quasano.peonylespark.adp.ftad;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quasano.peonylespark.av.PeonylesparkWebView;
import com.quasano.peonylespark.controller.SendClickSingleton;
import com.quasano.peonylespark.util.L;

final class FtadWebViewClient extends WebViewClient {

    final FtadAdapter adapter;

    FtadWebViewClient(FtadAdapter FtadAdapter) {
        adapter = FtadAdapter;

    }

    @Override
    public final void onPageFinished(WebView webview, String url) {
        // Success is reported first, and then the beacon held in summary is requested.
        if (adapter.adContent != null && adapter.adContext != null) {
            adapter.finishLoad(true, webview);
            if (!TextUtils.isEmpty(adapter.adContent.getSummary()))
                FtadAdapter.loadUrl(adapter.adContent.getSummary());
        }
        super.onPageFinished(webview, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (adapter.activity == null || adapter.adContent == null)
            return true;
        String lpProp = adapter.adContent.getEmail(); // ad click type
        if (lpProp.equals("0")) {
            // Do nothing.
        } else if (lpProp.equals("1")) {
            // The adapter is stored in the shared map under this client's toString key, and only
            // that key travels in the Intent extras. If starting the activity throws, the entry is
            // removed, the landing address opens in an external viewer and the click is reported.
            SendClickSingleton.getInstance();
            String key = this.toString();
            try {
                Intent intent = new Intent(adapter.activity, PeonylesparkWebView.class);
                Bundle extras = new Bundle();
                extras.putString("link", adapter.adContent.getAddress());
                SendClickSingleton.getSharedMap().put(key, adapter);
                extras.putString("sendClickSingleton", key);
                intent.putExtras(extras);
                adapter.activity.startActivity(intent);
            } catch (Exception e) {
                SendClickSingleton.getSharedMap().remove(key);
                Intent it = new Intent();
                it.setAction(Intent.ACTION_VIEW);
                it.setData(Uri.parse(adapter.adContent.getAddress()));
                adapter.activity.startActivity(it);
                adapter.notifyController();
            }
        } else if (lpProp.equals("2")) {
            String clickDownLoadTitle;
            String clickDownLoad;
            String clickDownLoadCertain;
            String clickDownLoadCancel;
            // Chinese strings are used only when the configured value equals cn, ignoring case;
            // anything else gets English.
            if (adapter.config.getCityName().equalsIgnoreCase("cn")) {
                clickDownLoadTitle = "提示";
                clickDownLoad = "确定要下载吗?";
                clickDownLoadCertain = "确认";
                clickDownLoadCancel = "取消";
            } else {
                clickDownLoadTitle = "Message";
                clickDownLoad = "Are you sure you want to download?";
                clickDownLoadCertain = "OK";
                clickDownLoadCancel = "Cancel";
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
            builder.setMessage(clickDownLoad).setTitle(clickDownLoadTitle)
                    .setPositiveButton(clickDownLoadCertain, new OkClickListener(this))
                    .setNegativeButton(clickDownLoadCancel, new CancelClickListener(this));
            builder.create();
            builder.show();
        } else if (lpProp.equals("3")) {
            try {
                Intent it = new Intent();
                it.setAction(Intent.ACTION_VIEW);
                // zip holds adclickurl2 from the parsed response.
                it.setData(Uri.parse(adapter.adContent.getZip()));
                adapter.activity.startActivity(it);
                adapter.notifyController();
            } catch (Exception e) {
                L.w("FtadWebViewClient", "open link err:" + e);
            }
        } else if (lpProp.equals("4")) {
            try {
                // code holds adclickurl3, which serves both as the dial URI and as a URL that is
                // then requested.
                Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse(adapter.adContent.getCode()));
                adapter.activity.startActivity(it);
                adapter.notifyController();
                if (!TextUtils.isEmpty(adapter.adContent.getCode()))
                    FtadAdapter.loadUrl(adapter.adContent.getCode());
            } catch (Exception e) {
                L.w("AdsMOGO SDK", "FXrXaXcXtXaXl open call err:" + e);
            }
        }
        // Always true, so the WebView never navigates to the tapped URL itself, even when the
        // activity or content is missing.
        return true;
    }
}
