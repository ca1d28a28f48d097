/*
 * Confirm dialog listener that blocks the user shown on the profile screen, through
 * MessageActivity's static blockUser.
 */
package com.quasano.peonylespark.Profile;

import android.content.DialogInterface;

import com.quasano.peonylespark.messages.MessageActivity;

class ProfileMessageConfirmListener implements DialogInterface.OnClickListener {

    final UserProfileActivity activity;

    ProfileMessageConfirmListener(UserProfileActivity act) {
        activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is not checked, so any button this listener is attached to blocks the
        // user.
        MessageActivity.blockUser(activity.userId);
    }

}
