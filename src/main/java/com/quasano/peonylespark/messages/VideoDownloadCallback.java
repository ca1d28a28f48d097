package com.quasano.peonylespark.messages;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.easemob.cloud.CloudOperationCallback;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.HttpClient;

import java.io.File;

/**
 * How the video's download goes: its progress shows, and once it is on the device it opens in the
 * video player and this screen closes; a failed download is removed and the screen closes.
 */
class VideoDownloadCallback implements CloudOperationCallback {
    final ShowVideoActivity activity;

    VideoDownloadCallback(ShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.loadingLayout.setVisibility(View.GONE);
                activity.progressBar.setProgress(0);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File(activity.localPath)), "video/mp4");
                activity.startActivity(intent);
                activity.finish();
            }
        });
    }

    @Override
    public void onError(String message) {
        File file = new File(activity.localPath);
        if (file.exists()) {
            file.delete();
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HttpClient.toastMsg(R.string.video_download_failed);
                activity.finish();
            }
        });
    }

    @Override
    public void onProgress(final int percent) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressBar.setProgress(percent);
            }
        });
    }
}
