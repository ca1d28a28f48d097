package com.quasano.peonylespark.setting;

import android.widget.RadioGroup;

import com.easemob.chat.EMChatManager;

/** The voice playback choice: child 1 plays voice messages on the speaker, child 0 on the earpiece. */
class SpeakerListener implements RadioGroup.OnCheckedChangeListener {
    final SettingsActivity activity;

    SpeakerListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = group.indexOfChild(group.findViewById(checkedId));
        EMChatManager.getInstance().getChatOptions().setUseSpeaker(index == 1);
    }
}
