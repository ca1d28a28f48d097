/*
 * Starts RecorderVideoActivity for a result in MODE_LANDSCAPE_RECORD_LIMIT. The result comes back
 * to VerifyVideoActivity under request code 100.
 */
package com.quasano.peonylespark.verify;

import android.view.View;

import com.quasano.peonylespark.messages.RecorderVideoActivity;

class VideoRecordClickListener implements View.OnClickListener {

    final VerifyVideoActivity activity;

    VideoRecordClickListener(VerifyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(
                RecorderVideoActivity.createIntent(activity, RecorderVideoActivity.MODE_LANDSCAPE_RECORD_LIMIT), 100);
    }
}
