package com.quasano.peonylespark.controller.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The ad SDK's count service. Layouts only check that it is declared (PeonylesparkUtil.cpaServiceFlag);
 * started, it has nothing queued and stops.
 */
public class CountService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
