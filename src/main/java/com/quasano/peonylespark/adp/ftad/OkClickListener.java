package com.quasano.peonylespark.adp.ftad;

import android.content.DialogInterface;

import com.quasano.peonylespark.util.PeonylesparkUtilTool;

/**
 * "Download?" confirmed: downloads the ad's app from its first click URL and reports the click.
 */
final class OkClickListener implements DialogInterface.OnClickListener {
    private final FtadWebViewClient client;

    OkClickListener(FtadWebViewClient client) {
        this.client = client;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        FtadAdapter adapter = client.adapter;
        if (adapter.activity != null && adapter.adContent != null) {
            PeonylesparkUtilTool.startDownloadService(1, adapter.adContent.getAddress(), adapter.adContent.getSubtitle(),
                    adapter.activity, null, null, null, null, null);
            adapter.notifyController();
        }
        dialog.dismiss();
    }
}
