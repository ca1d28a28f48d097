/*
 * Plays a short mp3 from the app assets, using a new MediaPlayer for each call. The overloads fill
 * in START_RECORD as the sound and a default listener that releases the player when playback ends.
 */
package com.quasano.peonylespark.util;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.activeandroid.util.Log;

public class SoundUtil {
    public static final String START_RECORD = "start_record.mp3";
    public static final String MESSAGE_SOUND = "message_sound.mp3";

    public static void play() {
        play(null);
    }

    public static void play(MediaPlayer.OnCompletionListener completion) {
        play(completion, START_RECORD);
    }

    public static void play(MediaPlayer.OnCompletionListener completion, String name) {
        try {
            AssetFileDescriptor afd = ShareApplication.getInstance().getAssets().openFd(name);

            MediaPlayer mp = new MediaPlayer();
            long start = afd.getStartOffset();
            // getLength is a length, which is what the third argument of setDataSource takes, so
            // "end" holds a length and not an end offset.
            long end = afd.getLength();
            mp.setDataSource(afd.getFileDescriptor(), start, end);
            // The player no longer needs afd once setDataSource returns, so it is closed before
            // prepare.
            afd.close();
            mp.prepare();
            mp.setVolume(0.5f, 0.5f);
            // A listener passed in by the caller replaces the default, so that listener then has
            // to release the player.
            if (completion == null)
                completion = new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer _mp) {
                        _mp.release();
                    }
                };

            mp.setOnCompletionListener(completion);
            mp.start();
        } catch (Exception e) {
            // A missing asset, or a call made before ShareApplication exists, is only logged, and
            // no sound plays.
            Log.e(e.toString());
        }
    }

    public static void playMessage() {
        play(null, MESSAGE_SOUND);
    }
}
