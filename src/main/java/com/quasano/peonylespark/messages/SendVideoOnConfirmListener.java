package com.quasano.peonylespark.messages;

import android.content.DialogInterface;

/**
 * Confirms sending the recorded video.
 */
class SendVideoOnConfirmListener implements DialogInterface.OnClickListener {
    final RecorderVideoActivity activity;

    SendVideoOnConfirmListener(RecorderVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.sendVideo(null);
    }
}
