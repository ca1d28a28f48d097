package com.quasano.peonylespark.controller.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.quasano.peonylespark.adapter2.DownloadHelper;
import com.quasano.peonylespark.util.L;

/**
 * Downloads the app an ad offers: the "mogo_link" extra, titled "mogo_title", through the system
 * download manager.
 */
public class UpdateService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String link = intent == null ? null : intent.getStringExtra("mogo_link");
        if (!TextUtils.isEmpty(link)) {
            L.i("AdsMOGO SDK", "download " + intent.getStringExtra("mogo_title") + ": " + link);
            DownloadHelper.download(this, null, link);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
