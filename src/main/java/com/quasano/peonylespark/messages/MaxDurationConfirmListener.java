package com.quasano.peonylespark.messages;

import android.content.DialogInterface;

/**
 * The recording reached its longest: confirming sends it.
 */
class MaxDurationConfirmListener implements DialogInterface.OnClickListener {
    final RecorderVideoActivity activity;

    MaxDurationConfirmListener(RecorderVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.sendVideo(null);
    }
}
