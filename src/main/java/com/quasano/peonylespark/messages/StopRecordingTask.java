package com.quasano.peonylespark.messages;

/**
 * In the time-limited mode the recording stops by itself and the video is sent.
 */
class StopRecordingTask implements Runnable {
    final RecorderVideoActivity activity;

    StopRecordingTask(RecorderVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.stopRecording();
        activity.timer.stop();
        activity.sendVideo(null);
    }
}
