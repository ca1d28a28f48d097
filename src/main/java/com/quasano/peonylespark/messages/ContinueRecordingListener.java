package com.quasano.peonylespark.messages;

import android.content.DialogInterface;

import com.activeandroid.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * The recorded video is not wanted: it is deleted and the camera shows its picture again.
 */
class ContinueRecordingListener implements DialogInterface.OnClickListener {
    final RecorderVideoActivity activity;

    ContinueRecordingListener(RecorderVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (activity.filePath != null && !activity.filePath.isEmpty()) {
            new File(activity.filePath).delete();
            activity.filePath = "";
        }
        activity.isReady = true;
        if (activity.camera == null && !activity.openCamera()) {
            return;
        }
        try {
            activity.camera.setPreviewDisplay(activity.surfaceHolder);
            activity.camera.startPreview();
        } catch (IOException e) {
            Log.e("video", "start preview fail " + e.getMessage());
        }
    }
}
