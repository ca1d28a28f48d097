/*
 * Dialog button handler that calls the fragment's addFriend and then cancels the dialog, whatever
 * button index it gets.
 */
package com.quasano.peonylespark.Profile;

import android.content.DialogInterface;

class ClearDialogConfirmListener implements DialogInterface.OnClickListener{

    final UserProfileFragment profileFragment;

    ClearDialogConfirmListener(final UserProfileFragment fragment){
      profileFragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int i) {
        profileFragment.addFriend();
        dialog.cancel();
    }
}
