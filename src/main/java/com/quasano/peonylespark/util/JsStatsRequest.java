package com.quasano.peonylespark.util;

import java.net.HttpURLConnection;
import java.net.URL;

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
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(PeonylesparkRequestDomain.resolve(url)).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            L.v("AdsMOGO SDK", "JS count " + url + " -> " + connection.getResponseCode());
        } catch (Exception e) {
            jsInterface.error("count " + url + ": " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
