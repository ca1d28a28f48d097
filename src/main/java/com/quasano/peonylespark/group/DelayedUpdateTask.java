package com.quasano.peonylespark.group;

/**
 * Asks for a reading of the point under the marker; readings still waiting are dropped, so the
 * last movement wins.
 */
class DelayedUpdateTask implements Runnable {
    final LocationGroupActivity activity;

    DelayedUpdateTask(LocationGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.removeMessages(UpdateHandler.UPDATE_LOCATION);
        activity.handler.sendEmptyMessage(UpdateHandler.UPDATE_LOCATION);
    }
}
