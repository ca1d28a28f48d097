/*
 * Background thread that steps the activity's progress bar from 0 to 100, stops early once
 * audioUtil is gone or no longer playing, and then signals the activity's handler.
 */
package com.quasano.peonylespark.verify;

import com.activeandroid.util.Log;

class PlayProgressThread extends Thread {

    final AudioPlayClickListener listener;

    PlayProgressThread(AudioPlayClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            int dur = listener.activity.audioUtil.getDuration();
            Log.e("getDuration___" + listener.activity.audioUtil.getDuration());
            int num = 0;
            while (num <= 100) {
                listener.activity.progressBar.setProgressNotInUiThread(num++);
                // Each of up to 101 steps sleeps dur*10/1000 ms; for example, a duration of 5000
                // gives 50 ms steps, about 5050 ms in all.
                int pause = dur * 10 / 1000;
                sleep(pause);
                if (listener.activity.audioUtil == null
                        || listener.activity.audioUtil != null && !listener.activity.audioUtil.isPlaying()) {
                    break;
                }
            }
            // This is sent whether the loop finished or broke early; an interrupt skips it.
            listener.activity.handler.sendEmptyMessage(0);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        super.run();
    }
}
