package com.quasano.peonylespark.ycm.android.ads.mraid2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ImageView;

import com.quasano.peonylespark.util.GetUserInfo;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helpers of the ad SDK: pixel scaling, device identifiers and stream handling. Identifiers the
 * app may not read come back as "".
 */
public final class AdUtils {

    private AdUtils() {
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /** value / scale, rounded; a scale of 0 or less leaves the value as it is. */
    public static int divideRound(int value, float scale) {
        return scale > 0 ? Math.round(value / scale) : value;
    }

    public static int multiplyRound(int value, float scale) {
        return Math.round(value * scale);
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The Wi-Fi MAC address, or "" when it can't be read. */
    public static String getWifiMacAddress(Context context) {
        String mac = GetUserInfo.getIDByMAC(context);
        return "00:00:00:00:00:00".equals(mac) ? "" : mac;
    }

    public static String getImei(Context context) {
        return GetUserInfo.getImei(context);
    }

    public static String getAndroidId(Context context) {
        return GetUserInfo.getAndroidId(context);
    }

    /** "wifi", "mobile" or "" when offline. */
    public static String getNetworkType(Context context) {
        String type = GetUserInfo.getNetworkType(context);
        return "none".equals(type) ? "" : type;
    }

    /** Mobile network code: the digits after the three-digit country code of the operator. */
    public static String getMnc(Context context) {
        String op = GetUserInfo.getOperators(context);
        return op.length() > 3 ? op.substring(3) : "";
    }

    public static void setImageBitmapSafe(ImageView view, Bitmap bitmap) {
        try {
            view.setImageBitmap(bitmap);
        } catch (Throwable e) {
            AdLogger.logError("setImageBitmap failed: " + e);
        }
    }

    public static void closeInputStream(InputStream in) {
        close(in);
    }

    public static void closeOutputStream(OutputStream out) {
        close(out);
    }

    private static void close(Closeable c) {
        try {
            if (c != null) {
                c.close();
            }
        } catch (Exception e) {
            // nothing left to do
        }
    }
}
