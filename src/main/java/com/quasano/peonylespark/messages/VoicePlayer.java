package com.quasano.peonylespark.messages;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;

import com.activeandroid.util.Log;
import com.easemob.chat.EMChatManager;

/**
 * Plays a voice message when its row is tapped. One message plays at a time: a tap on another
 * stops the current one, a tap on the playing one only stops it. While playing, the row is dimmed.
 */
public class VoicePlayer implements View.OnClickListener {
    public static boolean isPlaying = false;
    public static VoicePlayer currentPlayer = null;

    private final Context context;
    private final String path;
    private final View view;
    private MediaPlayer player;

    /** path is a file on the device or a stored file's address. */
    public VoicePlayer(Context context, String path, View view) {
        this.context = context;
        this.path = path;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (isPlaying && currentPlayer != null) {
            boolean same = path != null && path.equals(currentPlayer.path);
            currentPlayer.stopPlaying();
            if (same) {
                return;
            }
        }
        startPlaying();
    }

    private void startPlaying() {
        if (path == null) {
            return;
        }
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        boolean speaker = EMChatManager.getInstance().getChatOptions().getUseSpeaker();
        audio.setMode(speaker ? AudioManager.MODE_NORMAL : AudioManager.MODE_IN_COMMUNICATION);
        audio.setSpeakerphoneOn(speaker);
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlaying();
                }
            });
            player.prepare();
            player.start();
        } catch (Exception e) {
            Log.e("VoicePlayer", "can't play " + path + ": " + e);
            player.release();
            player = null;
            return;
        }
        isPlaying = true;
        currentPlayer = this;
        view.setAlpha(0.6f);
    }

    public void stopPlaying() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                // Already stopped.
            }
            player.release();
            player = null;
        }
        view.setAlpha(1f);
        if (currentPlayer == this) {
            currentPlayer = null;
            isPlaying = false;
        }
    }
}
