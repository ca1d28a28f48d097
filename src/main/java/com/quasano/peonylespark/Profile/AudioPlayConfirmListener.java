/*
 * Confirms the record-voice prompt from AudioPlayClickListener by asking the fragment to start
 * voice validation; the pressed button index is ignored.
 */
package com.quasano.peonylespark.Profile;

import android.content.DialogInterface;

class AudioPlayConfirmListener implements DialogInterface.OnClickListener {

    final AudioPlayClickListener parent;

    AudioPlayConfirmListener(final AudioPlayClickListener offspring) {
        parent = offspring;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        parent.profileFragment.askValidateVoice();
    }
}
