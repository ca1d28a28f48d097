/*
 * Timer task that watches the AddFeedActivity text field, switching between two branches through
 * the shared static isEnabled flag.
 */
package com.quasano.peonylespark.feeds;

import java.util.TimerTask;

class InputPollingTask extends TimerTask {

    final AddFeedActivity activity;

    InputPollingTask(AddFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // When the flag is clear, the counter stops. If the text has changed while the cursor is
        // not at its end, the new text is saved and message 1 is sent to the UI handler.
        if (AddFeedActivity.isEnabled == false) {
            activity.stopCounter();
            if (!activity.lastText.equals( activity.editText.getText().toString())
                    && activity.editText.getSelectionStart() != activity.editText.getText().length()) {
                activity.lastText = activity.editText.getText().toString();
                activity.uiHandler.sendEmptyMessage(1);
            }
        } else {
            try {
                // When the flag is set, the timer thread waits 3601 ms if the cursor is mid-text.
                // It then clears the flag so that the next run takes the other branch.
                if (activity.editText.getSelectionStart() != activity.editText.getText().length()) {
                    Thread.sleep(3601);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                AddFeedActivity.isEnabled = false;
            }
        }
    }
}
