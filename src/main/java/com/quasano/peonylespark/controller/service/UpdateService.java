package com.quasano.peonylespark.controller.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The ad SDK's download service. The app does not declare it, so PeonylesparkUtilTool downloads
 * through DownloadHelper instead, and layouts only check whether it is declared.
 */
public class UpdateService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
