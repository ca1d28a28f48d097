package com.quasano.peonylespark.controller.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The ad SDK's count service. Layouts only check that it is declared (PeonylesparkUtil.cpaServiceFlag).
 */
public class CountService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
