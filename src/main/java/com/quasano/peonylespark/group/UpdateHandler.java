package com.quasano.peonylespark.group;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

/**
 * The map screen's main-thread work: reading the point under the marker (a burst of requests
 * becomes one reading) and showing place names found for it.
 */
class UpdateHandler extends Handler {
    static final int UPDATE_LOCATION = 1;
    static final int SHOW_NAMES = 2;

    final LocationGroupActivity activity;

    UpdateHandler(LocationGroupActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        if (msg.what == UPDATE_LOCATION) {
            activity.updateLocation();
        } else if (msg.what == SHOW_NAMES && msg.obj instanceof List) {
            activity.poiNames = (List) msg.obj;
            activity.adapter.setLocationNames(activity.poiNames);
        }
    }
}
