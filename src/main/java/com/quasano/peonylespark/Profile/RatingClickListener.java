/*
 * Rates the viewed user from the tapped star, records the rating on the fragment and replays the
 * star animation. It then schedules DelayedMessageRunnable 360 ms later and marks the stars
 * hidden.
 */
package com.quasano.peonylespark.Profile;

import android.os.Handler;
import android.view.View;

import com.quasano.peonylespark.R;

class RatingClickListener implements View.OnClickListener{
    final UserProfileFragment profileFragment;
    RatingClickListener(final UserProfileFragment fragment){
        this.profileFragment = fragment;
    }
    @Override
    public void onClick(View view) {
      // Star ids map in reverse: star_1 gives 5 and star_5 gives 1, so rateUser and ratingValue
      // get 6 minus the star's number.
      switch (view.getId()) {
        case R.id.star_1:
            profileFragment.rateUser(profileFragment.userId, 5);
            profileFragment.ratingValue = 5;
            profileFragment.animateStarsDefault(true,false);
          break;
        case R.id.star_2:
            profileFragment.rateUser(profileFragment.userId,4);
            profileFragment.ratingValue = 4;

            profileFragment.animateStarsDefault(true,false);
            break;
        case R.id.star_3:
            profileFragment.rateUser(profileFragment.userId,3);
            profileFragment.ratingValue = 3;
            profileFragment.animateStarsDefault(true,false);
            break;
        case R.id.star_4:
            profileFragment.rateUser(profileFragment.userId,2);
            profileFragment.ratingValue = 2;
            profileFragment.animateStarsDefault(true,false);
            break;
        case R.id.star_5:
            profileFragment.rateUser(profileFragment.userId,1);
            profileFragment.ratingValue = 1;
            profileFragment.animateStarsDefault(true,false);
            break;
      }
        // This runs after the switch even for an unlisted id, so any click schedules message 3;
        // the new Handler binds to the calling thread's looper.
        new Handler().postDelayed(new DelayedMessageRunnable(this),360);
        profileFragment.isStarsShown = false;
    }
}
