/*
 * Confirms the block-user dialog from ListItemClickListener. It reaches the profile's userId
 * through that listener's parent chain and passes it to MessageActivity.blockUser.
 */
package com.quasano.peonylespark.Profile;

import android.content.DialogInterface;

import com.quasano.peonylespark.messages.MessageActivity;

class ConfirmMessageDialogListener implements DialogInterface.OnClickListener {
    final ListItemClickListener parent;
    ConfirmMessageDialogListener(final ListItemClickListener offspring){
        parent = offspring;
    }
    @Override
    public void onClick(DialogInterface dialog, int i) {
        MessageActivity.blockUser(parent.parent.profileFragment.userId);
    }
}
