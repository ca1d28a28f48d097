package com.quasano.peonylespark.messages;

import android.content.DialogInterface;

/**
 * The camera can't be used: confirming closes the recorder.
 */
class FinishOnConfirmListener implements DialogInterface.OnClickListener {
    final RecorderVideoActivity activity;

    FinishOnConfirmListener(RecorderVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
