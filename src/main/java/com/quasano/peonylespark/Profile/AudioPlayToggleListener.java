/*
 * Toggles the star-rating overlay: it hides the bio, then either reveals and animates the stars or
 * calls hideStars.
 */
package com.quasano.peonylespark.Profile;

import android.view.View;

import com.quasano.peonylespark.util.AnimationUtils;
import com.quasano.peonylespark.util.TypeTextView;

class AudioPlayToggleListener implements View.OnClickListener {

    final UserProfileFragment profileFragment;

    AudioPlayToggleListener(final UserProfileFragment fragment){
        this.profileFragment = fragment;
    }
    @Override
    public void onClick(View v) {
        // Clicks are ignored while the bio typing effect is unfinished and its view is not gone,
        // so the toggle cannot cut the typing short.
        if (!TypeTextView.isFinish
                && profileFragment.bioTypeView.getVisibility() != View.GONE) {
            return;
        }
        profileFragment.isStarsShown = !profileFragment.isStarsShown;
        if (profileFragment.getSherlockActivity() instanceof UserProfileActivity) {
            // Reset only when the host is UserProfileActivity, which keeps this prompt flag as a
            // static field.
            UserProfileActivity.starRatePromptShown = false;
        }
        profileFragment.bioContainer.setVisibility(View.GONE);
        profileFragment.bioTypeView.stop();
        if (profileFragment.isStarsShown) {
            profileFragment.starContainer.setVisibility(View.VISIBLE);
            profileFragment.starContainer.clearAnimation();
            profileFragment.clearStarAnimations();
            profileFragment.animateStarsDefault(false, true);
            AnimationUtils.startAnimationsShow(profileFragment.starContainer, 480);
            // Both animations last 480 ms; -382.5 degrees is one full turn plus 22.5 degrees.
            profileFragment.starButton.startAnimation(AnimationUtils.getRotateAnimation(0,
                    -382.5f, 480));
        } else {
            profileFragment.hideStars();
        }
    }
}
