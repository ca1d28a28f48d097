/*
 * Dialog button handler that only cancels its dialog, whichever button index is passed; nothing
 * else on the fragment is touched.
 */
package com.quasano.peonylespark.Profile;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final UserProfileFragment profileFragment;
    DialogCancelListener(final UserProfileFragment fragment){
        this.profileFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.cancel();
    }
}
