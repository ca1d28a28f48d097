package com.quasano.peonylespark.messages;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * While a voice message is recorded, shows its loudness (0 to 13) as the microphone's level.
 */
class VoiceRecordHandler extends Handler {
    final EMChatActivity activity;

    VoiceRecordHandler(EMChatActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.volumeIcons == null || activity.recordIcon == null) {
            return;
        }
        int level = Math.max(0, Math.min(msg.what, activity.volumeIcons.length - 1));
        activity.recordIcon.setImageDrawable(activity.volumeIcons[level]);
    }
}
