package com.quasano.peonylespark.ycm.android.ads.views;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.quasano.peonylespark.ycm.android.ads.mraid2.SupportedFeature;

/**
 * Answers mraid.supports(...) from what this device and app can do.
 */
public class MraidSupport {

    private final Context context;

    public MraidSupport(Context context) {
        this.context = context;
    }

    public boolean isSupported(SupportedFeature feature) {
        PackageManager pm = context.getPackageManager();
        switch (feature) {
            case sms:
            case tel:
                return pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
            case calendar:
                return new Intent(Intent.ACTION_EDIT).setType("vnd.android.cursor.item/event").resolveActivity(pm) != null;
            case storePicture:
                return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED;
            case inlineVideo:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
            default:
                return false;
        }
    }
}
