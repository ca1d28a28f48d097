package com.quasano.peonylespark.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.quasano.peonylespark.data.UpdateInfo;

/**
 * Asks the update server, at most once a day unless the check is manual, whether a newer version
 * than the installed one exists; if so the owner's handler shows it (message 1) or hands it to the
 * update listener (message 2).
 */
final class UpdateCheckTask implements Runnable {
    private static final long INTERVAL = 24L * 60 * 60 * 1000;

    private final PeonylesparkAppUpdateRemind owner;

    UpdateCheckTask(PeonylesparkAppUpdateRemind owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.manualCheck && System.currentTimeMillis() - owner.getLastUpdateTime() < INTERVAL) {
            return;
        }
        Context context = owner.activity;
        int installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            L.e("AdsMOGO SDK", "update check", e);
            return;
        }
        String url = owner.getUpdateUrl() + "?pk=" + context.getPackageName() + "&vnu=" + installed
                + "&nt=" + owner.getNetworkType(context)
                + "&uuid=" + PeonylesparkAppUpdateRemind.buildDeviceId(context);
        UpdateInfo update = owner.parseUpdateInfo(
                PeonylesparkAppUpdateRemind.fetchUrlContent(PeonylesparkRequestDomain.resolve(url)));
        owner.saveUpdateTime();
        if (update != null && update.versionCode > installed) {
            owner.updateHandler.obtainMessage(owner.updateListener != null ? 2 : 1, update).sendToTarget();
        }
    }
}
