// Stand-in for the Easemob chat SDK: what a voice message manager hands to the audio layer.
package com.easemob.audio;

public interface AudioCallback {
}
