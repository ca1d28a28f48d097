/*
 * Click listener that opens the recommend screen from the profile fragment, passing the fragment's
 * voiceUrl value as the code.
 */
package com.quasano.peonylespark.Profile;

import android.view.View;

import com.quasano.peonylespark.setting.RecommendActivity;

class ProfileRecommendClickListener implements View.OnClickListener {

    final UserProfileFragment fragment;

    ProfileRecommendClickListener(UserProfileFragment frag) {
        fragment = frag;
    }

    @Override
    public void onClick(View v) {
        // The intent is built with the fragment's host activity as its context and started from
        // the fragment.
        fragment.startActivity(RecommendActivity.createIntentWithCode(fragment.getSherlockActivity(), fragment.voiceUrl));
    }

}
