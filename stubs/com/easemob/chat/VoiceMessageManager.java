// Stand-in for the Easemob chat SDK: owner of the audio callbacks of voice messages. The
// stand-in plays no voice messages itself, so it holds nothing.
package com.easemob.chat;

class VoiceMessageManager {
}
