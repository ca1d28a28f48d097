package com.quasano.peonylespark.adapter2;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.quasano.peonylespark.util.L;

import java.util.List;

/**
 * Downloads what an ad links to through the system download manager.
 */
public final class DownloadHelper {
    private DownloadHelper() {
    }

    /**
     * Queues url; typeList, if given, names the MIME type of the file as its first entry.
     */
    public static void download(Context context, List typeList, String url) {
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            if (typeList != null && !typeList.isEmpty() && typeList.get(0) != null) {
                request.setMimeType(String.valueOf(typeList.get(0)));
            }
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            L.i("AdsMOGO SDK", "download queued: " + manager.enqueue(request));
        } catch (Exception e) {
            L.e("AdsMOGO SDK", "download " + url + " failed", e);
        }
    }
}
