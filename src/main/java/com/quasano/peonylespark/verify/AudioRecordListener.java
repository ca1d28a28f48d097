/*
 * Takes a finished recording, stores its path and length on the activity, and creates the shared
 * audioUtil on first use so AudioPlayClickListener can play it. It then swaps the record button
 * for the playback views.
 */
package com.quasano.peonylespark.verify;

import android.view.View;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.AudioUtil;
import com.quasano.peonylespark.util.RecordButton;

class AudioRecordListener implements RecordButton.OnFinishedRecordListener {

    final VerifyAudioActivity activity;

    AudioRecordListener(VerifyAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinishedRecord(String audioPath, int recordTime) {
        activity.startTime = recordTime;
        activity.audioPath = audioPath;
        // A recordTime over 2000 is divided by 1000 and rounded, and anything shorter shows as 2:
        // 3400 gives 3, 2600 gives 3, and 1500 gives 2.
        if (recordTime > 2000) {
            activity.audioSeconds = Math.round(recordTime / 1000f);
        } else {
            activity.audioSeconds = 2;
        }
        if (activity.audioUtil == null) {
            activity.audioUtil = new AudioUtil();
        }
        activity.audioUtil.setAudioPath(audioPath);
        activity.resultLayout.setVisibility(View.VISIBLE);
        activity.recordButton.setVisibility(View.GONE);
        activity.findViewById(R.id.record_wave).setVisibility(View.VISIBLE);
        activity.previewImage.setVisibility(View.VISIBLE);
        activity.statusText.setVisibility(View.VISIBLE);
        activity.statusText.setText(activity.audioSeconds + "s");
    }
}
