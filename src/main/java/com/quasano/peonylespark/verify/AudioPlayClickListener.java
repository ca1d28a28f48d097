/*
 * Toggles playback of the recording held in the activity's shared audioUtil. A click while idle
 * starts playing and launches a PlayProgressThread; a click while playing stops playback and
 * resets the bar. Clicks do nothing while audioUtil is still null, which is the case until
 * AudioRecordListener has run.
 */
package com.quasano.peonylespark.verify;

import android.view.View;

import com.quasano.peonylespark.R;

class AudioPlayClickListener implements View.OnClickListener {

    final VerifyAudioActivity activity;

    AudioPlayClickListener(VerifyAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.audioUtil != null && !activity.audioUtil.isPlaying()) {
            activity.previewImage.setImageResource(R.drawable.ic_stop);
            activity.audioUtil.startPlay(null);
            // The bar is made visible before the thread starts writing progress to it.
            activity.progressBar.setVisibility(View.VISIBLE);
            PlayProgressThread progressThread = new PlayProgressThread(this);
            progressThread.start();
        } else if (activity.audioUtil != null && activity.audioUtil.isPlaying()) {
            activity.progressBar.setVisibility(View.GONE);
            activity.progressBar.setProgressNotInUiThread(0);
            activity.previewImage.setImageResource(R.drawable.ic_play);
            activity.audioUtil.stopPlay();
        }
    }
}
