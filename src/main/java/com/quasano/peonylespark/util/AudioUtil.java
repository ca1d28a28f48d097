package com.quasano.peonylespark.util;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;

import com.activeandroid.util.Log;

import java.io.File;

/**
 * Records voice clips as AMR files and plays clips back. startPlay's handler gets message 1 when
 * playback ends.
 */
public class AudioUtil {
    /** Number of volume levels that getRelativelyVolume reports (1 to LEVELS; 0 is silence). */
    public static final int LEVELS = 7;
    private static final String TAG = "AudioUtil";

    /** What is playing, e.g. the clip's url, so a second tap on the same clip can stop it. */
    public String id;
    private String path;
    private MediaRecorder recorder;
    private MediaPlayer player;

    public static String getAudioDir() {
        File dir = ShareApplication.getInstance().getExternalFilesDir("audio");
        if (dir == null) {
            dir = new File(ShareApplication.getInstance().getFilesDir(), "audio");
        }
        return dir.getPath();
    }

    /** The path under getAudioDir for a clip saved as name; the folder is made if missing. */
    public static String setSavePath(String name) {
        File dir = new File(getAudioDir());
        dir.mkdirs();
        return new File(dir, name + ".amr").getPath();
    }

    /** A microphone amplitude (0 to 32767) as a level from 1 to LEVELS, by its loudness in dB. */
    static int volumeLevel(int amplitude) {
        if (amplitude <= 0) {
            return 0;
        }
        double db = 20 * Math.log10(amplitude);
        return Math.max(1, Math.min(LEVELS, (int) (db * LEVELS / 90.3)));
    }

    public void setAudioPath(String path) {
        this.path = path;
    }

    public void recordAudio() {
        stopRecord();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            recorder.release();
            recorder = null;
        }
    }

    public void stopRecord() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop throws when nothing was recorded; the file is then empty.
                Log.e(TAG, e.toString());
            }
            recorder.release();
            recorder = null;
        }
    }

    public int getRelativelyVolume() {
        return recorder == null ? 0 : volumeLevel(recorder.getMaxAmplitude());
    }

    public void startPlay(final Handler handler) {
        stopPlay();
        player = new MediaPlayer();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlay();
                if (handler != null) {
                    handler.sendEmptyMessage(1);
                }
            }
        });
        try {
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            stopPlay();
            if (handler != null) {
                handler.sendEmptyMessage(1);
            }
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** Length of the clip being played, in ms; 0 when nothing is playing. */
    public int getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    public int getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public void stopPlay() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /** Releases the player and the recorder. */
    public void dispose() {
        stopPlay();
        stopRecord();
    }
}
