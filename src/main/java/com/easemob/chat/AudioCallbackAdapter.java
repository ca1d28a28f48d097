/*
 * Implements AudioCallback and keeps a reference to its owning VoiceMessageManager.
 */
package com.easemob.chat;

import com.easemob.audio.AudioCallback;

class AudioCallbackAdapter implements AudioCallback {
	final VoiceMessageManager owner;

	AudioCallbackAdapter(VoiceMessageManager manager) {
		this.owner = manager;
	}
}
