/*
 * Timer tick for audio playback. It reads player state on the timer's thread and hands view work
 * to the fragment handler as message 0, and it cancels the timers once isAnimating is false.
 */
package com.quasano.peonylespark.Profile;

import com.activeandroid.util.Log;

import java.util.TimerTask;

class AudioProgressTimerTask extends TimerTask {
    final UserProfileFragment profileFragment;
    AudioProgressTimerTask(final UserProfileFragment fragment){
        this.profileFragment = fragment;
    }

    @Override
    public void run() {
        try {
            if (profileFragment.audioPlayer != null) {
                // A negative rotationAngle means not yet set: the first tick with a player stores
                // the duration there and derives starScale as screen width over it.
                if (profileFragment.rotationAngle < 0)
                {
                    profileFragment.rotationAngle = profileFragment.audioPlayer.getDuration();
                    profileFragment.starScale = profileFragment.screenWidth / profileFragment.rotationAngle;
                }
                if (!profileFragment.isAnimating) {
                    profileFragment.cancelTimers();
                    return;
                }
                profileFragment.handler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            Log.e("Userprofile", e.toString(),e);
        }
    }
}
