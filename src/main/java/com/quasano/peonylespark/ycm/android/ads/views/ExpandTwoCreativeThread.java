package com.quasano.peonylespark.ycm.android.ads.views;

import com.quasano.peonylespark.ycm.android.ads.mraid2.ViewState;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Expands into a second creative: fetches the page at url off the main thread, then shows it in a
 * new AdWebView in the expand dialog. A failed fetch is written to errMsg, reported to the script
 * as an expand error, and the ad goes back to its default state.
 */
final class ExpandTwoCreativeThread extends Thread {
    private final AdMessageHandler handler;
    private final String url;
    private final StringBuffer errMsg;
    private final DialogProperties properties;

    ExpandTwoCreativeThread(AdMessageHandler handler, String url, StringBuffer errMsg,
            DialogProperties properties, Integer width, Integer height, Boolean useCustomClose) {
        this.handler = handler;
        this.url = url;
        this.errMsg = errMsg;
        this.properties = properties;
        properties.width = width;
        properties.height = height;
        properties.useCustomClose = useCustomClose;
    }

    @Override
    public void run() {
        try {
            String html = fetch();
            handler.post(() -> show(html));
        } catch (Exception e) {
            errMsg.append("Error: expand: cannot load ").append(url).append(": ").append(e.getMessage());
            handler.post(() -> {
                handler.mraidInterface.fireErrorEvent(errMsg.toString(), "expand");
                handler.mraidInterface.changeState(ViewState.DEFAULT);
                handler.mraidInterface.fireStateChange(ViewState.DEFAULT);
            });
        }
    }

    private String fetch() throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    private void show(String html) {
        AdWebView view = new AdWebView(handler.context);
        view.loadDataWithBaseURL(url, html, "text/html", "utf-8", null);
        handler.expandedView = view;
        handler.expandDialog = new ExpandDialog(handler.context, view, properties);
        handler.expandDialog.show();
        handler.updateOrientation();
    }
}
