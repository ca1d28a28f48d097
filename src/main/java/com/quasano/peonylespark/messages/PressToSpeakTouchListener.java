package com.quasano.peonylespark.messages;

import android.view.MotionEvent;
import android.view.View;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.HttpClient;

/**
 * Hold to talk: pressing records a voice message, releasing sends it, releasing after sliding up
 * drops it. A recording under a second is not sent.
 */
class PressToSpeakTouchListener implements View.OnTouchListener {
    final EMChatActivity activity;

    PressToSpeakTouchListener(EMChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (VoicePlayer.isPlaying && VoicePlayer.currentPlayer != null) {
                    VoicePlayer.currentPlayer.stopPlaying();
                }
                v.setPressed(true);
                if (activity.voiceRecorder.startRecording(null, activity.userId, activity) == null) {
                    v.setPressed(false);
                    HttpClient.toastMsg(R.string.chat_recording_failed);
                    return true;
                }
                activity.wakeLock.acquire(60 * 1000L);
                activity.recordingView.setVisibility(View.VISIBLE);
                activity.recordHint.setText(R.string.chat_move_up_to_cancel);
                return true;
            case MotionEvent.ACTION_MOVE:
                activity.recordHint.setText(event.getY() < 0 ? R.string.chat_release_to_cancel
                        : R.string.chat_move_up_to_cancel);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setPressed(false);
                activity.recordingView.setVisibility(View.INVISIBLE);
                if (activity.wakeLock.isHeld()) {
                    activity.wakeLock.release();
                }
                if (!activity.voiceRecorder.isRecording()) {
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getY() < 0) {
                    activity.voiceRecorder.discardRecording();
                    return true;
                }
                String path = activity.voiceRecorder.getVoiceFilePath();
                int length = activity.voiceRecorder.stopRecoding();
                if (length > 0) {
                    activity.sendVoice(path, null, String.valueOf(length), false);
                } else {
                    activity.voiceRecorder.discardRecording();
                    HttpClient.toastMsg(R.string.chat_recording_too_short);
                }
                return true;
            default:
                return false;
        }
    }
}
