/*
 * Handles taps on the profile's voice star. With a usable audio URL, it stops the player if it is
 * playing. Otherwise it plays a locally cached copy, or downloads one first and lets
 * AudioDownloadListener start playback. Without a URL, a visitor to another user's loaded profile
 * gets a confirm dialog handled by AudioPlayConfirmListener. The fragment's audioPlayer and
 * isAnimating fields are shared with the download listener and AudioProgressTimerTask.
 */
package com.quasano.peonylespark.Profile;

import android.view.View;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.AudioDownloader;
import com.quasano.peonylespark.util.AudioUtil;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.UIHelper;

class AudioPlayClickListener implements View.OnClickListener {

    final UserProfileFragment profileFragment;

    AudioPlayClickListener(UserProfileFragment fragment) {

        profileFragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Cleared first so a running progress timer stops at its next tick; only the play paths
        // set it back to true.
        profileFragment.isAnimating = false;
        // The literal text "null" counts as no URL, because org.json's getString returns that text
        // for a JSON null, as read in UserProfileInfoHandler.
        if (profileFragment.requestUrl != null && !profileFragment.requestUrl.isEmpty()
                && !profileFragment.requestUrl.equalsIgnoreCase("null")) {
            if (profileFragment.audioPlayer != null && profileFragment.audioPlayer.isPlaying()) {
                profileFragment.audioPlayer.dispose();
                profileFragment.starIcon.setImageResource(R.drawable.ic_star_green);
                profileFragment.handler.sendEmptyMessage(2);
                // Dropping the disposed player makes the next tap build a fresh AudioUtil.
                profileFragment.audioPlayer = null;
            } else {
                if (profileFragment.audioPlayer == null) {
                    profileFragment.audioPlayer = new AudioUtil();
                }
                final SherlockFragmentActivity activity = profileFragment.getSherlockActivity();
                profileFragment.audioPlayer.id = profileFragment.requestUrl;
                String saveUrl = AudioDownloader.getLocalUrl(activity, profileFragment.requestUrl);
                // A null local path means no cached copy. Star and count stay unclickable, with
                // the lock shown, until AudioDownloadListener restores them, so repeat taps cannot
                // start a second download.
                if (saveUrl == null) {
                    profileFragment.starIcon.setClickable(false);
                    profileFragment.starCountText.setClickable(false);
                    profileFragment.starCountText.setVisibility(View.GONE);
                    profileFragment.lockIcon.setVisibility(View.VISIBLE);

                    // The save name comes from HttpClient.toMd5 over the URL bytes, so a given URL
                    // always maps to the same save path.
                    saveUrl = HttpClient.toMd5(profileFragment.requestUrl.getBytes());
                    final String url =   AudioUtil.setSavePath(saveUrl);

                    AudioDownloader downloader = new AudioDownloader(activity,
                            profileFragment.requestUrl, url);
                    downloader.setOnPostExecuteListener(new AudioDownloadListener(this));

                    UIHelper.executeAsyncTask(downloader, new Integer[] {});
                } else {
                    if (profileFragment.audioPlayer == null) {
                        profileFragment.audioPlayer = new AudioUtil();
                    }
                    profileFragment.audioPlayer.setAudioPath(saveUrl);
                    profileFragment.starIcon.setImageResource(R.drawable.ic_star_notice);
                    profileFragment.startStarRotation();
                    profileFragment.isAnimating = true;
                    profileFragment.audioPlayer.startPlay(null);
                }
            }
        } else {
            if (!profileFragment.isOwnProfile() && profileFragment.isLoaded){
                UIHelper.showConfirmDialog(profileFragment.getSherlockActivity(),
                        R.string.need_record_voice_to_see_XChao,
                        new AudioPlayConfirmListener(this));
            }
        }
    }

}
