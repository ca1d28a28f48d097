package com.quasano.peonylespark.ycm.android.ads.views;

import com.quasano.peonylespark.controller.HttpRequester;
import com.quasano.peonylespark.ycm.android.ads.mraid2.ViewState;

import java.io.IOException;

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
            String html = new HttpRequester(15000).getContent(url);
            if (html == null) {
                throw new IOException("no page");
            }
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

    private void show(String html) {
        AdWebView view = new AdWebView(handler.context);
        view.loadDataWithBaseURL(url, html, "text/html", "utf-8", null);
        handler.expandedView = view;
        handler.expandDialog = new ExpandDialog(handler.context, view, properties);
        handler.expandDialog.show();
        handler.updateOrientation();
    }
}
