/*
 * Timer task that gives up on the description screen: it finishes the activity and closes its
 * progress dialog if it is showing.
 */
package com.quasano.peonylespark.Profile;

import java.util.TimerTask;

class DescTimeoutTask extends TimerTask {

    final DescActivity activity;

    DescTimeoutTask(DescActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        // run executes on the scheduling Timer's background thread, not on the UI thread.
        activity.finish();
        if(activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

}
