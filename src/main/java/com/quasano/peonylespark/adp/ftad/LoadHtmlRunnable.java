/*
 * Carries the HTML built by FetchAdTask to the host Handler's thread, where run calls the
 * adapter's loadHtml to build the WebView.
 */
package com.quasano.peonylespark.adp.ftad;

final class LoadHtmlRunnable implements Runnable {

    private FtadAdapter adapter;
    private String html;

    public LoadHtmlRunnable(FtadAdapter ftadAdapter, String html) {
        this.adapter = ftadAdapter;
        this.html = html;
    }

    @Override
    public final void run() {
        adapter.loadHtml(html);
    }
}
