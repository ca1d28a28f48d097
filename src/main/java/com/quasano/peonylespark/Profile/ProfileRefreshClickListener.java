/*
 * Refresh button handler on the profile fragment; it does something only while the stars are
 * shown.
 */
package com.quasano.peonylespark.Profile;

import android.view.View;

class ProfileRefreshClickListener implements View.OnClickListener {

    final UserProfileFragment fragment;

    ProfileRefreshClickListener(UserProfileFragment frag) {
        fragment = frag;
    }

    @Override
    public void onClick(View v) {
        // When the stars are hidden, a tap does nothing.
        if(fragment.isStarsShown) {
            fragment.hideStars();
        }
    }

}
