/*
 * Touch listener that absorbs every touch on the view it is attached to.
 */
package com.quasano.peonylespark.Profile;

import android.view.MotionEvent;
import android.view.View;

class ProfileTouchBlocker implements View.OnTouchListener {

    final UserProfileActivity activity;

    ProfileTouchBlocker(UserProfileActivity act) {
        activity = act;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes each event, so the view's own click and scroll handling never
        // receives it.
        return true;
    }

}
