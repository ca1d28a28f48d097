/*
 * On click, launches RecorderVideoActivity in MODE_LANDSCAPE_RECORD_LIMIT for a result. Request
 * code 100 is what the video activity's result handling must match.
 */
package com.quasano.peonylespark.verify;

import android.view.View;

import com.quasano.peonylespark.messages.RecorderVideoActivity;

class VideoRecordAltClickListener implements View.OnClickListener {

    final VerifyVideoActivity activity;

    VideoRecordAltClickListener(VerifyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(
                RecorderVideoActivity.createIntent(activity, RecorderVideoActivity.MODE_LANDSCAPE_RECORD_LIMIT), 100);
    }
}
