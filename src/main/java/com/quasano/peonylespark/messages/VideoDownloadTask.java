package com.quasano.peonylespark.messages;

import com.easemob.cloud.CloudOperationCallback;
import com.easemob.cloud.HttpFileManager;

import java.util.Map;

/**
 * Downloads the video to the screen's local path, off the main thread.
 */
class VideoDownloadTask implements Runnable {
    final ShowVideoActivity activity;
    final HttpFileManager fileManager;
    final String remotePath;
    final Map<String, String> headers;
    final CloudOperationCallback callback;

    VideoDownloadTask(ShowVideoActivity activity, HttpFileManager fileManager, String remotePath,
            Map<String, String> headers, CloudOperationCallback callback) {
        this.activity = activity;
        this.fileManager = fileManager;
        this.remotePath = remotePath;
        this.headers = headers;
        this.callback = callback;
    }

    @Override
    public void run() {
        fileManager.downloadFile(remotePath, activity.localPath, headers, callback);
    }
}
