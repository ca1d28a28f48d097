package com.quasano.peonylespark.adp.a2;

/**
 * Shows a fetched ad on the host's thread.
 */
final class CustomAdShowTask implements Runnable {
    private final PublicCustomAdapter adapter;
    private final String title;
    private final String link;

    CustomAdShowTask(PublicCustomAdapter adapter, String title, String link) {
        this.adapter = adapter;
        this.title = title;
        this.link = link;
    }

    @Override
    public void run() {
        adapter.show(title, link);
    }
}
