/*
 * Submits the video only when the activity's hasVideo() reports one; otherwise the click is
 * ignored.
 */
package com.quasano.peonylespark.verify;

import android.view.View;

class VideoVerifyClickListener implements View.OnClickListener {

    final VerifyVideoActivity activity;

    VideoVerifyClickListener(VerifyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.hasVideo()) {
            activity.submitVideo();
        }
    }
}
