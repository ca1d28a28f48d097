package com.quasano.peonylespark.messages;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Adds the recorded video to the device's media, then closes the recorder with the video: extras
 * "path", "uri" and "dur" (its length in milliseconds).
 */
class MediaScanClientListener implements MediaScannerConnection.MediaScannerConnectionClient {
    final RecorderVideoActivity activity;

    MediaScanClientListener(RecorderVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaScannerConnected() {
        activity.mediaScanner.scanFile(activity.filePath, "video/*");
    }

    @Override
    public void onScanCompleted(final String path, final Uri uri) {
        activity.mediaScanner.disconnect();
        final int duration = durationOf(path);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                data.putExtra("path", path);
                data.putExtra("uri", uri == null ? null : uri.toString());
                data.putExtra("dur", duration);
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
        });
    }

    static int durationOf(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Integer.parseInt(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // Nothing was opened.
            }
        }
    }
}
