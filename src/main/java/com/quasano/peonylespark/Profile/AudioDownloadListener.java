/*
 * Finishes the audio download that AudioPlayClickListener starts. On success it creates the player
 * if needed, points it at the given path, spins the star and starts playback. On either outcome it
 * re-enables the star and count controls and hides the lock icon that the click listener showed
 * before downloading.
 */
package com.quasano.peonylespark.Profile;

import android.view.View;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.AudioDownloader;
import com.quasano.peonylespark.util.AudioUtil;
import com.quasano.peonylespark.util.HttpClient;

class AudioDownloadListener implements AudioDownloader.OnPostExecuteListener {
    final AudioPlayClickListener parent;
    AudioDownloadListener(final AudioPlayClickListener offspring){
        this.parent = offspring;
    }
    @Override
    public void OnPostExecuteListener(String url, boolean success) {
        if (success){
            if (parent.profileFragment.audioPlayer == null) {
                parent.profileFragment.audioPlayer = new AudioUtil();
            }
            parent.profileFragment.audioPlayer.setAudioPath(url);
            parent.profileFragment.starIcon.setImageResource(R.drawable.ic_star_notice);
            parent.profileFragment.startStarRotation();
            // isAnimating must be true for AudioProgressTimerTask to keep posting updates; while
            // it is false that task cancels the timers.
            parent.profileFragment.isAnimating = true;
            parent.profileFragment.audioPlayer.startPlay(null);
            parent.profileFragment.starIcon.setClickable(true);
            parent.profileFragment.starCountText.setClickable(true);
            parent.profileFragment.starCountText.setVisibility(View.VISIBLE);
            parent.profileFragment.lockIcon.setVisibility(View.GONE);
        }
        else {
            // On failure the star keeps its previous image and no playback starts; only the
            // controls are restored.
            HttpClient.toastLongMsg("file error");
            parent.profileFragment.starIcon.setClickable(true);
            parent.profileFragment.starCountText.setClickable(true);
            parent.profileFragment.starCountText.setVisibility(View.VISIBLE);
            parent.profileFragment.lockIcon.setVisibility(View.GONE);
        }
    }
}
