package com.quasano.peonylespark.ycm.android.ads.mraid2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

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

    public static String getWifiMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            return info != null && info.getMacAddress() != null ? info.getMacAddress() : "";
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImei(Context context) {
        try {
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return id != null ? id : "";
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    /** "wifi", "mobile" (the type name of the active network) or "" when offline. */
    public static String getNetworkType(Context context) {
        try {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            return info != null && info.isConnected() ? info.getTypeName().toLowerCase() : "";
        } catch (Exception e) {
            return "";
        }
    }

    /** Mobile network code: the digits after the three-digit country code of the operator. */
    public static String getMnc(Context context) {
        try {
            String op = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator();
            return op != null && op.length() > 3 ? op.substring(3) : "";
        } catch (Exception e) {
            return "";
        }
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
