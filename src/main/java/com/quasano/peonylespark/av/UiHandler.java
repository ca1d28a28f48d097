package com.quasano.peonylespark.av;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * The landing activity's main-thread handler: message 0 says the network is down.
 */
final class UiHandler extends Handler {
    static final int NO_NETWORK = 0;
    private final PeonylesparkWebView activity;

    UiHandler(PeonylesparkWebView activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == NO_NETWORK && !activity.isFinishing()) {
            Toast.makeText(activity, "网络不可用 / No network", Toast.LENGTH_SHORT).show();
        }
    }
}
