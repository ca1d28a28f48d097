package com.quasano.peonylespark.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import com.quasano.peonylespark.data.UpdateInfo;

/**
 * The update dialog's install button: downloads the new version's package through the system's
 * download manager, which notifies when it is done.
 */
final class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    private final UpdateMessageHandler handler;
    private final UpdateInfo update;

    UpdateDialogClickListener(UpdateMessageHandler handler, UpdateInfo update) {
        this.handler = handler;
        this.update = update;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Context context = handler.owner.activity;
        try {
            DownloadManager.Request request = new DownloadManager.Request(
                    Uri.parse(PeonylesparkRequestDomain.resolve(update.downloadUrl)));
            request.setTitle(update.appName != null ? update.appName : update.packageName);
            request.setDescription(handler.owner.updateUrl);
            request.setMimeType("application/vnd.android.package-archive");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        } catch (Exception e) {
            L.e("AdsMOGO SDK", "update download", e);
        }
        dialog.dismiss();
    }
}
