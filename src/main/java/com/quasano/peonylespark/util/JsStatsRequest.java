package com.quasano.peonylespark.util;

import com.quasano.peonylespark.controller.HttpRequester;

/**
 * Sends a count that the ad page's script asked for: a GET of its url, whose answer is only
 * logged.
 */
final class JsStatsRequest implements Runnable {
    private final PeonylesparkJavascriptInterface jsInterface;
    private final String url;

    JsStatsRequest(PeonylesparkJavascriptInterface jsInterface, String url) {
        this.jsInterface = jsInterface;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            int code = new HttpRequester(15000).getStatusCode(url);
            L.v("AdsMOGO SDK", "JS count " + url + " -> " + code);
            if (code < 0) {
                jsInterface.error("count " + url + ": no answer");
            }
        } catch (Exception e) {
            jsInterface.error("count " + url + ": " + e);
        }
    }
}
