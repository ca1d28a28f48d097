// Stand-in for the Easemob chat SDK: records a voice message with the platform MediaRecorder.
package com.easemob.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;

import java.io.File;

/**
 * While recording, the handler gets an empty message every 100 ms whose what is the loudness,
 * 0 to 13.
 */
public class VoiceRecorder {
    private final Handler handler;
    private MediaRecorder recorder;
    private volatile boolean recording;
    private long startTime;
    private File file;

    public VoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    /**
     * Starts recording an AMR file for a chat with username, in base if given, else in the
     * voice folder. Returns the file's path, or null if the recorder could not start.
     */
    public String startRecording(String base, String username, Context context) {
        discardRecording();
        File dir = base != null ? new File(base) : PathUtil.getInstance().getVoicePath();
        dir.mkdirs();
        file = new File(dir, username + System.currentTimeMillis() + ".amr");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            EMLog.d("voice", "can't start recording: " + e);
            release();
            file = null;
            return null;
        }
        recording = true;
        startTime = SystemClock.elapsedRealtime();
        new Thread(this::reportLevels).start();
        return file.getAbsolutePath();
    }

    private void reportLevels() {
        while (recording) {
            MediaRecorder r = recorder;
            if (r != null) {
                try {
                    handler.sendEmptyMessage(r.getMaxAmplitude() * 13 / 0x7FFF);
                } catch (RuntimeException e) {
                    return;
                }
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Stops recording and returns its length in whole seconds, or -1 if nothing was recorded. */
    public int stopRecoding() {
        if (!recording) {
            return -1;
        }
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        release();
        return file != null && file.exists() ? seconds : -1;
    }

    /** Stops recording and deletes the file. */
    public void discardRecording() {
        release();
        if (file != null) {
            file.delete();
            file = null;
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public String getVoiceFilePath() {
        return file == null ? null : file.getAbsolutePath();
    }

    private void release() {
        recording = false;
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // Stopped before any data was written.
            }
            recorder.release();
            recorder = null;
        }
    }
}
