package com.quasano.peonylespark.av;

import java.io.File;

/**
 * Saves a streamed video to the cache file the next showing plays from; a failed download leaves
 * no file behind.
 */
final class DownloadRunnable implements Runnable {
    private final String url;
    private final String path;

    DownloadRunnable(PeonylesparkWebView activity, String url, String path) {
        this.url = url;
        this.path = path;
    }

    @Override
    public void run() {
        File part = new File(path + ".part");
        if (PeonylesparkWebView.downloadFile(url, part.getPath())) {
            part.renameTo(new File(path));
        } else {
            part.delete();
        }
    }
}
