package com.quasano.peonylespark.messages;

/**
 * A second into the recording it is long enough: from then on it may be stopped.
 */
class RecordingProgressTask implements Runnable {
    final RecorderVideoActivity activity;

    RecordingProgressTask(RecorderVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.isReady = false;
    }
}
