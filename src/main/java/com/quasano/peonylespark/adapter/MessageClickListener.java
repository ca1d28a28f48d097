/*
 * Acts on a tap on a chat message according to its content type. Video opens the video screen, an
 * image opens the full-screen viewer, and a location opens the map. A voice message plays, stops
 * or is first downloaded. For voice, the adapter's single shared audio player is created, reused
 * or cleared here. AudioDownloadListener finishes downloads and PlaybackHandler restores the row's
 * icons. Other content types do nothing.
 */
package com.quasano.peonylespark.adapter;

import android.content.Intent;
import android.view.View;

import com.quasano.peonylespark.Profile.FullScreenPhotoActivity;
import com.quasano.peonylespark.Profile.MapActivity;
import com.quasano.peonylespark.beans.MessageType;
import com.quasano.peonylespark.beans.PrivateMessage;
import com.quasano.peonylespark.messages.ShowVideoActivity;
import com.quasano.peonylespark.util.AudioDownloader;
import com.quasano.peonylespark.util.AudioUtil;
import com.quasano.peonylespark.util.UIHelper;

class MessageClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final PrivateMessage message;
    final ViewHolder holder;

    MessageClickListener(ChatMessageAdapter adapter, PrivateMessage message, ViewHolder holder) {
        this.adapter = adapter;
        this.message = message;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (message.contentFlag == MessageType.video) {
            System.err.println("video view is on click");
            // Hook up to play video
            Intent intent = new Intent(adapter.context, ShowVideoActivity.class);
            // Passes a fixed string extra along with the remote path of the video.
            intent.putExtra("secret", "gasdgasdfasdf");
            intent.putExtra("remotepath", message.url);
            adapter.context.startActivity(intent);
        } else if (message.contentFlag == MessageType.img) {
            // Hookup to zoom image
            Intent intent = FullScreenPhotoActivity.createIntent(adapter.context, message.url, adapter.userId, null);
            adapter.context.startActivity(intent);
        } else if (message.contentFlag == MessageType.loc) {
            // Hookup to show location detail
            Intent intent = MapActivity.newIntent(adapter.context,message.latitude,message.longitude,  adapter.userId, "");
            adapter.context.startActivity(intent);
        } else if (message.contentFlag == MessageType.voice) {
            // A tap while something is playing always disposes the player. If the player's id
            // matches this message's url (ignoring case), the tap only stops playback, and the
            // player is dropped so the next tap creates a new one.
            if (adapter.audioPlayer == null) {
                adapter.audioPlayer = new AudioUtil();
            } else if (adapter.audioPlayer.isPlaying()) {
                adapter.audioPlayer.dispose();
                // Stop the current playing immediately
                // if user tap the same item
                if (adapter.audioPlayer.id != null
                    && adapter.audioPlayer.id.equalsIgnoreCase(message.url)) {
                    adapter.audioPlayer = null;
                    return;
                }
            }

            // Tags the player with this clip's url so that the next tap can tell whether it is a
            // repeat.
            adapter.audioPlayer.id = message.url;
            // Switches the row to its playing icon. The download listener or the playback handler
            // switches it back.
            holder.loadingView.setVisibility(View.INVISIBLE);
            holder.playingView.setVisibility(View.VISIBLE);

            String localPath = AudioDownloader.getLocalUrl(adapter.context, message.url);

            if (localPath == null) {
                // Takes the part of the url after the last slash and strips the last extension.
                // For example, ".../a/clip.v1.amr" gives "clip.v1". A url without a slash is used
                // whole.
                String tmp = message.url.substring(message.url.lastIndexOf('/') + 1, message.url.length());
                String filename = tmp.indexOf('.') >= 0
                        ? tmp.substring(0, tmp.lastIndexOf('.')) : tmp;

                String audiopath = AudioUtil.setSavePath(filename);
                AudioDownloader downloader = new AudioDownloader(adapter.context, message.url, audiopath);
                downloader.setOnPostExecuteListener(new AudioDownloadListener(this));
                // The download runs asynchronously, and playback starts only in
                // AudioDownloadListener after it succeeds.
                UIHelper.executeAsyncTask(downloader, new Integer[] {});
            } else {
                if (adapter.audioPlayer == null) {
                    adapter.audioPlayer = new AudioUtil();
                }
                adapter.audioPlayer.setAudioPath(localPath);
                adapter.audioPlayer.startPlay(new PlaybackHandler(holder.loadingView, holder.playingView));
            }
        }
    }

}
