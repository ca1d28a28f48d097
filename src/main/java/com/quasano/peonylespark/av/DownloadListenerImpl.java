package com.quasano.peonylespark.av;

import android.webkit.DownloadListener;

import com.quasano.peonylespark.util.PeonylesparkUtilTool;

/**
 * A download from the landing page goes to the download service with the ad's install details;
 * when the page was only that download, the activity closes.
 */
final class DownloadListenerImpl implements DownloadListener {
    private final PeonylesparkWebView activity;

    DownloadListenerImpl(PeonylesparkWebView activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        PeonylesparkUtilTool.startDownloadService(activity.promptInstall, url, activity.pageTitle, activity,
                activity.packageName, activity.iconUrl, activity.rewardUrl, activity.refererUrl, null);
        if (activity.webView == null || !activity.webView.canGoBack()) {
            activity.release();
            activity.finish();
        }
    }
}
