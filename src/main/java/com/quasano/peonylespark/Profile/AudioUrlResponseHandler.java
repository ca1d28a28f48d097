/*
 * Applies a successful voice upload. The response text becomes the fragment's audio URL, the level
 * is reparsed from it, and the star, voice and record controls are shown as for a profile with
 * audio.
 */
package com.quasano.peonylespark.Profile;

import android.content.Context;
import android.view.View;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

class AudioUrlResponseHandler extends SubJsonHttpResponseHandler {
    final UserProfileFragment profileFragment;
    AudioUrlResponseHandler(final UserProfileFragment fragment, final Context context){
        super(context);
        this.profileFragment = fragment;

    }
    @Override
    protected void onErrorCodeSuccessString(String response) {
        HttpClient.toastMsg(R.string.content_upload_success);
        profileFragment.requestUrl = response;
        profileFragment.parseLevelFromUrl();
        profileFragment.setStarCountText(profileFragment.levelValue);
        // Only lockIcon and recordButton are null-checked; starIcon and voiceIcon are used
        // directly, so they must already exist.
        if (profileFragment.lockIcon != null ){
            profileFragment.lockIcon.setVisibility(View.GONE);
            profileFragment.starCountText.setVisibility(View.VISIBLE);
        }
        if (profileFragment.recordButton != null)
            profileFragment.recordButton.setVisibility(View.VISIBLE);
        profileFragment.starIcon.setVisibility(View.VISIBLE);
        profileFragment.voiceIcon.setVisibility(View.VISIBLE);
        profileFragment.starIcon.setImageResource(R.drawable.ic_star_green);
    }

    /**
     * Overridden with an empty body, so no end-of-request work of its own runs here.
     */
    @Override
    public void onFinish() {
    }
}
