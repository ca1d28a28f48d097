package com.quasano.peonylespark.av;

/**
 * Counts the video down in its title, once a second, until it ends or the activity closes.
 */
final class PlaybackThread extends Thread {
    private final PeonylesparkWebView activity;

    PlaybackThread(PeonylesparkWebView activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (!activity.isFinishing() && activity.videoView != null) {
            final int left = Math.max(0, activity.videoView.getDuration() - activity.videoView.getCurrentPosition()) / 1000;
            activity.timerHandler.post(() -> {
                if (activity.titleView != null) {
                    activity.titleView.setText(" " + left + " s ");
                }
            });
            if (left == 0 && !activity.videoView.isPlaying()) {
                return;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
