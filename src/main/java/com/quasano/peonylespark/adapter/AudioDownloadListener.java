/*
 * Handles the end of a voice clip download started by MessageClickListener. On success it plays
 * the saved file through the adapter's shared player, and a PlaybackHandler restores the row's
 * icons. It reaches the row holder and the adapter through the parent listener.
 */
package com.quasano.peonylespark.adapter;

import android.view.View;

import com.quasano.peonylespark.util.AudioDownloader;

class AudioDownloadListener implements AudioDownloader.OnPostExecuteListener {
    final MessageClickListener parent;

    AudioDownloadListener(MessageClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void OnPostExecuteListener(String result, boolean success) {
        // A failed download plays nothing and puts the clip's icons back.
        if (!success) {
            parent.holder.loadingView.setVisibility(View.VISIBLE);
            parent.holder.playingView.setVisibility(View.INVISIBLE);
            return;
        }
        // A repeat tap on a clip that is playing sets the shared player to null, so nothing plays
        // in that case.
        if (parent.adapter.audioPlayer != null ) {
            parent.adapter.audioPlayer.setAudioPath(result);
            parent.adapter.audioPlayer.startPlay(new PlaybackHandler(parent.holder.loadingView, parent.holder.playingView));
        }
    }
}
