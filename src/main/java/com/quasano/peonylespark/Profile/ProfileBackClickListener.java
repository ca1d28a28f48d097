/*
 * Back button handler for the profile fragment: in the main ResponsiveUIActivity it opens the side
 * menu, and in any other host activity it finishes that activity.
 */
package com.quasano.peonylespark.Profile;

import android.view.View;

import com.quasano.peonylespark.menu.ResponsiveUIActivity;

class ProfileBackClickListener implements View.OnClickListener {

    final UserProfileFragment fragment;

    ProfileBackClickListener(UserProfileFragment frag) {
        fragment = frag;
    }

    @Override
    public void onClick(View v) {
        // The instanceof check chooses the branch, because showMenu is only available on
        // ResponsiveUIActivity.
        if(fragment.getSherlockActivity() instanceof ResponsiveUIActivity) {
            ((ResponsiveUIActivity)fragment.getSherlockActivity()).showMenu();
        }
        else {
            fragment.getSherlockActivity().finish();
        }
    }

}
